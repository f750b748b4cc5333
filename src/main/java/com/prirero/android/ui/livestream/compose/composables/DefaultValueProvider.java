/*
 * Argument-free factory chosen by kind: 0 gives an anonymous checked state, 1 a player state, 2
 * player events, and any other value an empty question action.
 */
package com.prirero.android.ui.livestream.compose.composables;

import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InteractionsKt.createAnonymousCheckedState();
            case 1:
                return PlayerKt.createPlayerState();
            case 2:
                return PlayerKt.createPlayerEvents();
            default:
                return QuestionsKt.emptyAction();
        }
    }
}
