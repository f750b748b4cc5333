/*
 * Carries a start timestamp and an expired flag for a countdown timer. Kind 0 creates the view
 * from a Context, and any other kind starts the timer on an existing CountdownTimerView.
 */
package com.prirero.android.ui.livestream.compose.composables;

import android.content.Context;

import com.prirero.android.ui.layouts.CountdownTimerView;

import kotlin.jvm.functions.Function1;

public final class CountdownTimerLambda implements Function1 {
    public final int kind;
    public final boolean expired;
    public final long startedTimestamp;

    /**
     * The arguments come in the order timestamp, kind, expired flag, which differs from the field
     * order.
     */
    public CountdownTimerLambda(long j, int i, boolean z) {
        this.kind = i;
        this.startedTimestamp = j;
        this.expired = z;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        long j = this.startedTimestamp;
        boolean z = this.expired;
        switch (i) {
            case 0:
                return CountDownTimerKt.createCountdownTimerView(j, z, (Context) obj);
            default:
                return CountDownTimerKt.startCountdownTimer(j, z, (CountdownTimerView) obj);
        }
    }
}
