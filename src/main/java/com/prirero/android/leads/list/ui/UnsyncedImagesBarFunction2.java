/*
 * Lets Compose call the unsynced-images bar again. The two counts, the enabled flag, the click
 * callback and the changed mask are captured once, and each invoke adds a new Composer and an int.
 * Index 0 reruns the bar's content, and any other index reruns the bar itself, with the same
 * captured values in the same order.
 */
package com.prirero.android.leads.list.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class UnsyncedImagesBarFunction2 implements Function2 {
    public final Function0 onClick;
    public final boolean enabled;
    public final int firstCount;
    public final int secondCount;
    /**
     * Mask from the original call, passed through unchanged on every invoke. The Integer that
     * invoke receives is a separate value supplied with each call.
     */
    public final int changed;
    public final int switchingField;

    /**
     * The index comes last, after the mask, so the two trailing ints must not be swapped.
     */
    public UnsyncedImagesBarFunction2(int i, int i2, boolean z, Function0 function0, int i3, int i4) {
        this.switchingField = i4;
        this.firstCount = i;
        this.secondCount = i2;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switchingField;
        int i2 = this.changed;
        Function0 function0 = this.onClick;
        int i3 = this.firstCount;
        int i4 = this.secondCount;
        boolean z = this.enabled;
        switch (i) {
            case 0:
                return UnsyncedImagesBarKt.restartUnsyncedImagesBarContent(i3, i4, z, function0, i2, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return UnsyncedImagesBarKt.restartUnsyncedImagesBar(i3, i4, z, function0, i2, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
