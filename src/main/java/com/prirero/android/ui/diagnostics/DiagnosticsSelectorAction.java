/*
 * Packs three no-argument row actions into one Function0 picked by selector. Each invoke casts the
 * stored target to the type its branch needs: selector 0 treats it as a CheckableRow, 1 as a
 * ClickableRow, and any other value as a String option, then passes it with the stored Function1
 * to the matching DiagnosticsActivity method. A target of the wrong type for its selector fails
 * with ClassCastException.
 */
package com.prirero.android.ui.diagnostics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DiagnosticsSelectorAction implements Function0 {
    public final int selector;
    public final Function1 function;
    public final Object target;

    public DiagnosticsSelectorAction(Object obj, int classId, Function1 function1) {
        this.selector = classId;
        this.function = function1;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.selector;
        Function1 function1 = this.function;
        Object obj = this.target;
        switch (selector) {
            case 0:
                return DiagnosticsActivity.invokeCheckableRowAction(function1, (DiagnosticsRow.CheckableRow) obj);
            case 1:
                return DiagnosticsActivity.invokeClickableRowAction(function1, (DiagnosticsRow.ClickableRow) obj);
            default:
                return DiagnosticsActivity.invokeDropdownOptionAction((String) obj, function1);
        }
    }
}
