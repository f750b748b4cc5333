/*
 * Packs two no-argument dropdown actions into one Function0 chosen by an integer: selector 0 runs
 * collapseDropdownMenu on the stored state holder, and every other value, not just 1, runs
 * expandDropdownMenu on it, returning that call's result.
 */
package com.prirero.android.ui.diagnostics;

import kotlin.jvm.functions.Function0;

import state.MutableStateHolder;

public final class DiagnosticsRowSupplier implements Function0 {
    public final int selector;
    public final MutableStateHolder expandedState;

    public DiagnosticsRowSupplier(int classId, MutableStateHolder mutableStateHolder) {
        this.selector = classId;
        this.expandedState = mutableStateHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.selector;
        MutableStateHolder expandedState$delegate = this.expandedState;
        switch (selector) {
            case 0:
                return DiagnosticsActivity$DropdownRowView$2.collapseDropdownMenu(expandedState$delegate);
            default:
                return DiagnosticsActivity.expandDropdownMenu(expandedState$delegate);
        }
    }
}
