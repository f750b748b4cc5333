package com.prirero.android.ui.livestream.compose.composables;

import android.content.Context;

import com.prirero.android.ui.livestream.state.TranslationUiState;
import com.prirero.player.view.PrireRoPlayerView;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

/**
 * Single-value binding. captured is read as MutableState for kind 0, TranslationUiState for 1 and
 * PrireRoPlayerView otherwise. The invoke argument is likewise a Boolean, a TranslationsWebView or
 * a Context.
 */
public final class BindingLambda implements Function1 {
    // Selects which wrapped call invoke() makes and how the captured value is cast.
    public final int kind;
    public final Object captured;

    public BindingLambda(Object captured, int i) {
        this.kind = i;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int i = this.kind;
        Object captured = this.captured;
        switch (i) {
            case 0:
                return InteractionsKt$BottomInteractionBar$1.setExpanded((MutableState) captured, (Boolean) p0);
            case 1:
                return PagerKt.updateTranslationsView((TranslationUiState) captured, (TranslationsWebView) p0);
            default:
                return PlayerKt.playerViewFactory((PrireRoPlayerView) captured, (Context) p0);
        }
    }
}
