/*
 * Compose content for the offline home screen: unless skipped, it reads a ColorPalette from the
 * composer and passes p0_2.a a title lambda, a body lambda and the palette's background1 colour.
 */
package app.network.interceptor;

import androidx.compose.material.p0_2;
import androidx.compose.ui.platform.ComposeView;

import app.eventlist.state.TitleContent;
import app.i18n.TranslationProvider;
import app.ui.compose.ColorPalette;
import app.ui.compose.PreviewStateHolder;

import com.prirero.android.offline.OfflineHomeFragment;

import lambdas.ComposableLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class OfflineHomeContent implements Function2 {
    public final OfflineHomeFragment fragment;
    public final boolean isCompact;
    public final ComposeView view;
    public final OfflineHomeState handlers;
    public final TranslationProvider state;

    public OfflineHomeContent(TranslationProvider translationProvider, OfflineHomeState offlineHomeState, boolean isCompact, OfflineHomeFragment offlineHomeFragment, ComposeView composeView) {
        this.state = translationProvider;
        this.handlers = offlineHomeState;
        this.isCompact = isCompact;
        this.fragment = offlineHomeFragment;
        this.view = composeView;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        Composer composer = (Composer) composerObject;
        androidx.compose.runtime.d_2 runtimeComposer;
        // The skip check uses the low two bits of changedFlags: only when they equal 2 (flags 6,
        // since 6 & 3 = 2) and J() returns true does the body call Y() and skip p0_2.a entirely.
        if ((((Number) changedFlags).intValue() & 3) == 2 && (runtimeComposer = (androidx.compose.runtime.d_2) composer).J()) {
            runtimeComposer.Y();
        } else {
            androidx.compose.runtime.d_2 runtimeComposer2 = (androidx.compose.runtime.d_2) composer;
            // The palette is read on every run through the composer's m() with
            // PreviewStateHolder.previewState, so both lambdas below share the same colours.
            ColorPalette colorPalette = (ColorPalette) runtimeComposer2.m(PreviewStateHolder.previewState);
            // The title lambda receives the TranslationProvider and palette, while the body lambda
            // receives every field this object holds plus the palette.
            p0_2.a(null, null, ComposableLambdas.composableLambda(-385583408, new TitleContent(this.state, colorPalette, 1), runtimeComposer2), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, colorPalette.background1, 0L, ComposableLambdas.composableLambda(1136245367, new com.prirero.android.offline.OfflineHomeContent(this.handlers, this.isCompact, this.fragment, this.view, this.state, colorPalette), runtimeComposer2), runtimeComposer2, 384, 12582912, 98299);
        }
        return Unit.INSTANCE;
    }
}
