/*
 * Wraps calls to SessionCheckInFragment's static handlers in a single Kotlin Function1, so one
 * class can serve as several one-argument callbacks. The selector chosen at construction fixes
 * which handler invoke runs, and target is passed as that handler's first argument. Every branch
 * returns Unit.INSTANCE, so callers get no result back.
 */
package com.prirero.android.attendancescanner.ui.container;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SessionCheckInCallback implements Function1 {
    /**
     * Fixed per instance: 0 is search change, 1 is QR scan, 2 is pax selection, and anything else
     * is the back-pressed callback.
     */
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
        // value treats them as Function0 and OnBackPressedCallback, so a mismatch throws ClassCastException.
        switch (i) {
            case 0:
                SessionCheckInFragment.onSearchChanged((SessionCheckInFragment) target, (String) argument);
                return Unit.INSTANCE;
            case 1:
                SessionCheckInFragment.onQrScanned((SessionCheckInFragment) target, (String) argument);
                return Unit.INSTANCE;
            case 2:
                SessionCheckInFragment.selectPax((SessionCheckInFragment) target, (String) argument);
                return Unit.INSTANCE;
            default:
                SessionCheckInFragment.runBackPressedCallback((Function0) target, (OnBackPressedCallback) argument);
                return Unit.INSTANCE;
        }
    }
}
