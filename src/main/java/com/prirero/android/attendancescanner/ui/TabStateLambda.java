/*
 * A one-argument callback bound to a MutableState. Which constructor built it decides what the
 * second slot holds, what value invoke expects, and which function receives them.
 */
package com.prirero.android.attendancescanner.ui;

import androidx.compose.ui.text.f_2;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class TabStateLambda implements Function1 {
    public final int kind;
    public final MutableState state;
    public final Object target;

    /**
     * Builds kind 1, where target is a Function1 and invoke passes it, the state and a String
     * value to SearchTabKt.onSearchTextChanged.
     */
    public TabStateLambda(MutableState state, Function1 function1) {
        this.kind = 1;
        this.target = function1;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        MutableState state = this.state;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 puts state before target, while kind 1 puts target first; the two helpers
                // take their arguments in different orders.
                return DashboardTabKt.onTitleTextLayout(state, (MutableState) target, (f_2) value);
            default:
                return SearchTabKt.onSearchTextChanged((Function1) target, state, (String) value);
        }
    }

    /**
     * For kind 0, target holds a second MutableState, and invoke expects an f_2 value.
     */
    public TabStateLambda(MutableState state, MutableState otherState) {
        this.kind = 0;
        this.state = state;
        this.target = otherState;
    }
}
