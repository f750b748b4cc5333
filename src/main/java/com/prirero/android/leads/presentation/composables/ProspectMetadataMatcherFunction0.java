/*
 * Turns one of two selection callbacks of a metadata matcher list into a no-argument action, with
 * the item index bound at construction. The constructor used fixes the branch. The Function2
 * constructor leads invoke to onItemSelected with that function and the index, and the
 * MutableState constructor leads it to onOptionSelected to update the state.
 */
package com.prirero.android.leads.presentation.composables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class ProspectMetadataMatcherFunction0 implements Function0 {
    public final Object target;
    public final int index;
    public final int switchingField;

    /**
     * Fixes switchingField to 1, so a MutableState target always reaches the onOptionSelected branch.
     */
    public ProspectMetadataMatcherFunction0(int i, MutableState state) {
        this.switchingField = 1;
        this.index = i;
        this.target = state;
    }

    @Override
    public final Object invoke() {
        int i = this.switchingField;
        Object obj = this.target;
        int i2 = this.index;
        switch (i) {
            case 0:
                return ProspectMetadataMatcherKt$ProspectMetadataMatcher$3$1$1$1$1$1$2.onItemSelected((Function2) obj, i2);
            default:
                return ProspectMetadataMatcherKt$ProspectMetadataMatcher$3$1$1$1$1$2.onOptionSelected(i2, (MutableState) obj);
        }
    }

    /**
     * Sets switchingField to 0 so that invoke casts the target back to Function2. Its arguments
     * (function, index) come in the reverse order of the other constructor's (index, state).
     */
    public ProspectMetadataMatcherFunction0(Function2 function2, int i) {
        this.switchingField = 0;
        this.target = function2;
        this.index = i;
    }
}
