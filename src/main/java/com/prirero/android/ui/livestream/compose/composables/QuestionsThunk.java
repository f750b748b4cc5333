package com.prirero.android.ui.livestream.compose.composables;

import kotlin.jvm.functions.Function0;

import r1.y0_2;

/**
 * Deferred call on one captured state. kind 0 opens the menu and any other value closes it.
 */
public final class QuestionsThunk implements Function0 {
    // Selects which wrapped call invoke() makes.
    public final int kind;
    public final y0_2 state;

    public QuestionsThunk(int i, y0_2 state) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        y0_2 state = this.state;
        switch (i) {
            case 0:
                return QuestionsKt.openMenu(state);
            default:
                return QuestionsKt.closeMenu(state);
        }
    }
}
