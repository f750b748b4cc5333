/*
 * Composable body called with a composer and change flags. It skips when the flags and composer
 * allow it. Otherwise it obtains a ColorPalette via PreviewStateHolder.previewState and passes two
 * composable lambdas to a layout call: WebViewTopBarContent with the fragment and palette, and
 * WebViewContent with the fragment and compose view.
 */
package com.prirero.android.fragments;

import androidx.compose.foundation.layout.u_2;
import androidx.compose.material.p0_2;
import androidx.compose.runtime.d_2;
import androidx.compose.ui.platform.ComposeView;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.ui.compose.ColorPalette;
import app.ui.compose.PreviewStateHolder;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the fragment, compose view and padding captured at construction, so every invocation
 * reuses the same values.
 */
public final class WebViewContentLambda implements Function2 {
    public final ComposeView composeView;
    /**
     * Passed into the modifier chain on each invocation; it stays fixed for the lifetime of this
     * lambda.
     */
    public final float padding;
    public final WebViewNavFragment fragment;

    public WebViewContentLambda(float padding, WebViewNavFragment webViewFragment, ComposeView composeView) {
        this.padding = padding;
        this.fragment = webViewFragment;
        this.composeView = composeView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedFlags) {
        // Only the low two bits of the flags matter for skipping; for example, flags 6 (binary
        // 110) give 2 and allow the skip check.
        Composer composer = (Composer) composerObject;
        // Nothing changed and the composer allows skipping: skip this group.
        if ((((Number) changedFlags).intValue() & 3) == 2) {
            d_2 runtimeComposer = (d_2) composer;
            if (runtimeComposer.J()) {
                runtimeComposer.Y();
                return Unit.INSTANCE;
            }
        }
        d_2 runtimeComposer = (d_2) composer;
        // The palette is fetched on every non-skipped invocation and handed to the top bar lambda,
        // so it reflects the current composition.
        ColorPalette palette = (ColorPalette) runtimeComposer.m(PreviewStateHolder.previewState);
        // The integer keys passed to composableLambda must stay stable, because the runtime uses
        // them to match these lambdas across recompositions.
        p0_2.a(u_2.j(u_2.g(Modifier.Companion),
                        0.0f, this.padding, 1),
                null, ComposableLambdaKt.composableLambda(runtimeComposer, -294193530, true, new WebViewTopBarContent(this.fragment, palette)), null,
                null, null, 0,
                false, null, false, null, 0.0f,
                0L, 0L, 0L, 0L, 0L,
                ComposableLambdaKt.composableLambda(runtimeComposer, -1060857601, true, new WebViewContent(this.fragment, this.composeView)),
                runtimeComposer, 384, 12582912, 131066);
        // Unit is returned on both the skipped and the composed path.
        return Unit.INSTANCE;
    }
}
