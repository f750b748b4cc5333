/*
 * Defers one of two translation composables over the same TranslationsWebView and
 * TranslationUiState: kind 0 calls TranslationsPage, any other kind TranslationsContent. Both
 * receive the view, the state and changed, then the Composer and Integer handed to invoke.
 */
package com.prirero.android.ui.livestream.compose.composables;

import com.prirero.android.ui.livestream.state.TranslationUiState;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class TranslationPagerLambda implements Function2 {
    // Selects which wrapped call invoke() makes.
    public final int kind;
    public final TranslationsWebView translationsWebView;
    public final TranslationUiState translationUiState;
    public final int changed;

    /**
     * The constructor takes changed before kind, the reverse of the field order, so a call with
     * (view, state, 0, 1) stores changed 0 and selects TranslationsContent.
     */
    public TranslationPagerLambda(TranslationsWebView translationsWebView, TranslationUiState translationUiState, int i, int i2) {
        this.kind = i2;
        this.translationsWebView = translationsWebView;
        this.translationUiState = translationUiState;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        int i = this.kind;
        int changed = this.changed;
        TranslationUiState translationUiState = this.translationUiState;
        TranslationsWebView translationsWebView = this.translationsWebView;
        switch (i) {
            case 0:
                return PagerKt.TranslationsPage(translationsWebView, translationUiState, changed, (Composer) p0, (Integer) p1);
            default:
                return PagerKt.TranslationsContent(translationsWebView, translationUiState, changed, (Composer) p0, (Integer) p1);
        }
    }
}
