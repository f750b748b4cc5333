package com.prirero.android.attendancescanner.ui.container;

import c.u_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 serving several fragment callbacks; the selector picks the handler and fixes which
 * types the target and argument must have.
 */
public final class SessionCheckInCallback implements Function1 {
    public final int selector;
    public final Object target;

    public SessionCheckInCallback(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int i = this.selector;
        Object target = this.target;
        // Selectors 0 to 2 need a SessionCheckInFragment target and a String argument. Any other
        // value treats them as Function0 and u_2, so a mismatch throws ClassCastException.
        switch (i) {
            case 0:
                return SessionCheckInFragment$onCreateView$1$1.onSearchChanged((SessionCheckInFragment) target, (String) argument);
            case 1:
                return SessionCheckInFragment$onCreateView$1$1.onQrScanned((SessionCheckInFragment) target, (String) argument);
            case 2:
                return SessionCheckInFragment$onCreateView$1$1.selectPax((SessionCheckInFragment) target, (String) argument);
            default:
                return SessionCheckInFragment$onCreateView$1$1.runBackPressedCallback((Function0) target, (u_2) argument);
        }
    }
}
