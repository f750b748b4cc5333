/*
 * A zero-argument callback that runs one of two actions chosen by kind. Both operands are held as
 * untyped fields and are cast only when invoke runs.
 */
package com.prirero.android.attendancescanner.ui;

import b3.u1_2;

import com.prirero.android.attendancescanner.db.EventParticipant;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class CheckInLambda implements Function0 {
    /**
     * Kind 0 passes first as u1_2 and second as MutableState to
     * SearchTabKt$SearchTab$1$1$2.invokeAction. Any other kind passes a SessionCheckInViewModel
     * and an EventParticipant to handleParticipant, so a mismatched pair fails with
     * ClassCastException at invoke rather than at construction.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CheckInLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SearchTabKt$SearchTab$1$1$2.invokeAction((u1_2) this.first, (MutableState) this.second);
            default:
                return SessionCheckInViewModel.handleParticipant((SessionCheckInViewModel) this.first, (EventParticipant) this.second);
        }
    }
}
