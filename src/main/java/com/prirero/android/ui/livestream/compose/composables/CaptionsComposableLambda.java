/*
 * Captures the arguments of a caption composable so it can be re-run with the Composer and Integer
 * given at call time. The two constructors differ only in argument order, and that order alone
 * sets kind.
 */
package com.prirero.android.ui.livestream.compose.composables;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.branding.y_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CaptionsComposableLambda implements Function2 {
    public final boolean animate;
    public final int changed;
    public final int kind;
    public final Function0 onClick;
    public final String title;

    /**
     * The order title, animate flag, callback, changed flags gives kind 0.
     */
    public CaptionsComposableLambda(String str, boolean z, Function0 function0, int i) {
        this.kind = 0;
        this.title = str;
        this.animate = z;
        this.onClick = function0;
        this.changed = i;
    }

    /**
     * The order title, callback, animate flag, changed flags gives kind 1.
     */
    public CaptionsComposableLambda(String str, Function0 function0, boolean z, int i) {
        this.kind = 1;
        this.title = str;
        this.onClick = function0;
        this.animate = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return CaptionsKt.recomposeCaptionButton(this.title, this.animate, this.onClick, this.changed, (Composer) obj, (Integer) obj2);
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored changed flags are ORed with 1 and passed through updateChangedFlags
                // before the call. For example, changed 6 becomes 7 before that conversion.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 function0 = this.onClick;
                // The unboxed call-time Integer is not used here; only the stored flags reach this
                // call.
                y_2.c(this.title, this.animate, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
