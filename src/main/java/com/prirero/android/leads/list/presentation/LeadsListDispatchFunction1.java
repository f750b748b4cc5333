/*
 * Stands in for three one-argument callbacks of the leads list screen. The int given at
 * construction picks which static method invoke calls, and the stored target and the runtime
 * argument are cast to that method's parameter types. A target that does not fit the chosen index
 * fails with ClassCastException on invoke.
 */
package com.prirero.android.leads.list.presentation;

import c.u_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class LeadsListDispatchFunction1 implements Function1 {
    public final int switchingField;
    public final Object target;

    public LeadsListDispatchFunction1(Object obj, int i) {
        this.switchingField = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.switchingField;
        Object obj2 = this.target;
        // Only 0 and 1 are matched, so 2 and every other value, negative ones included, reach the
        // view model's error handler.
        switch (i) {
            case 0:
                return LeadsListFragment$onCreateView$1$1.invokeAction((Function0) obj2, (u_2) obj);
            case 1:
                return LeadsListFragment$onCreateView$1$1$3$1$1.onValueChange((MutableState) obj2, (String) obj);
            default:
                return LeadsListViewModel.handleError((LeadsListViewModel) obj2, (Throwable) obj);
        }
    }
}
