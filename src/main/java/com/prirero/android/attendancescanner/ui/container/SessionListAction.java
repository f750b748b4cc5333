/*
 * Wraps no-argument calls to SessionCheckInFragment's static methods in a Kotlin Function0, with
 * the selector picking the call and target supplying its argument.
 */
package com.prirero.android.attendancescanner.ui.container;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SessionListAction implements Function0 {
    public final int selector;
    public final Object target;

    public SessionListAction(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.selector;
        Object target = this.target;
        // Only selector 0 returns Unit. Selectors 1 and 2 return the called method's result, and
        // selector 2 needs target to be a List rather than the fragment.
        switch (i) {
            case 0:
                SessionCheckInFragment.onBackNavigate((SessionCheckInFragment) target);
                return Unit.INSTANCE;
            case 1:
                return SessionCheckInFragment.createViewModelFactory((SessionCheckInFragment) target);
            default:
                return SessionCheckInFragment.countTabs((List) target);
        }
    }
}
