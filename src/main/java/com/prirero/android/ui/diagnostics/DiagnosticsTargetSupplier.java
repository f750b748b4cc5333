/*
 * Packs two no-argument actions into one Function0: selector 0 treats the target as the
 * DiagnosticsActivity and calls onBackClick for it, and any other selector treats it as a
 * Function0 passed to invokeOptionalAction. The branch's result is returned.
 */
package com.prirero.android.ui.diagnostics;

import kotlin.jvm.functions.Function0;

public final class DiagnosticsTargetSupplier implements Function0 {
    public final int selector;
    public final Object target;

    public DiagnosticsTargetSupplier(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.selector;
        Object from = this.target;
        switch (selector) {
            case 0:
                return DiagnosticsActivity$onCreate$1$1$1$1$1.onBackClick((DiagnosticsActivity) from);
            default:
                return DiagnosticsActivity.invokeOptionalAction((Function0) from);
        }
    }
}
