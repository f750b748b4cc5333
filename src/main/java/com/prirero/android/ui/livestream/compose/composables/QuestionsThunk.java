/*
 * Wraps a menu open or close call on one MutableState as a no-argument function: kind 0 calls
 * openMenu, any other kind closeMenu.
 */
package com.prirero.android.ui.livestream.compose.composables;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class QuestionsThunk implements Function0 {
    // Selects which wrapped call invoke() makes.
    public final int kind;
    public final MutableState state;

    public QuestionsThunk(int i, MutableState state) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        MutableState state = this.state;
        // The same state object goes to both helpers, passed through as stored.
        switch (i) {
            case 0:
                return QuestionsKt.openMenu(state);
            default:
                return QuestionsKt.closeMenu(state);
        }
    }
}
