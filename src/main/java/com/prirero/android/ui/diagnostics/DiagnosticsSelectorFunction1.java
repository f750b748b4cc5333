/*
 * Packs four one-argument diagnostics callbacks into one Function1 picked by selector. For
 * selectors 0 to 2, first must be the view model and second the row, and the call argument is cast
 * to a DiagnosticsKey, a String or a Boolean for element click, dropdown selection or checked
 * change. Any other selector reads first as a Function1 and second as a MutableStateHolder and
 * forwards the String argument to selectDropdownItem.
 */
package com.prirero.android.ui.diagnostics;

import kotlin.jvm.functions.Function1;

import state.MutableStateHolder;

public final class DiagnosticsSelectorFunction1 implements Function1 {
    public final int selector;
    public final Object first;
    public final Object second;

    public DiagnosticsSelectorFunction1(int classId, Object obj, Object obj2) {
        this.selector = classId;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classS = this.selector;
        Object ref = this.second;
        Object ref2 = this.first;
        switch (classS) {
            case 0:
                return DiagnosticsActivity.dispatchElementClick((DiagnosticsViewModel) ref2, (DiagnosticsRow) ref, (DiagnosticsKey) obj);
            case 1:
                return DiagnosticsActivity.onDropdownItemSelected((DiagnosticsViewModel) ref2, (DiagnosticsRow) ref, (String) obj);
            case 2:
                return DiagnosticsActivity.dispatchCheckedChange((DiagnosticsViewModel) ref2, (DiagnosticsRow) ref, (Boolean) obj);
            default:
                return DiagnosticsActivity$DropdownRowView$2$2.selectDropdownItem((Function1) ref2, (MutableStateHolder) ref, (String) obj);
        }
    }
}
