/*
 * Provides two composable bodies in one class, chosen by kind. Kind 0 draws an icon: a clear icon
 * with a translated description while hasTemporarySelection is true, otherwise the search icon
 * described by extra. Any other kind calls p0_2.a with a background colour picked by the same flag
 * and two composable lambdas built from source and extra. Both invoke paths lead to renderContent,
 * which does the real switch.
 */
package app.ui.compose2;

import androidx.compose.material.p0_2;
import androidx.compose.ui.platform.ComposeView;

import blocked.BlockedUserContent;

import com.jnj.prirero.events.R;
import com.prirero.android.homefeed.BlockedUserFragment;

import app.branding.ComposeUtils;

import graphics.PollAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdas;

import androidx.compose.runtime.Composer;
import runtime.LocalKey;

import text.StringTable;

import app.ui.compose.ColorPalette;
import app.ui.compose.PreviewStateHolder;

import app.i18n.TranslationProvider;

import views.ComposeViewContent;

public final class SearchBarContent implements Function2 {
    /**
     * Only 0 is handled separately; every other value takes the default branch.
     */
    public final int kind;
    public final boolean $hasTemporarySelection;
    /**
     * Cast to TranslationProvider in kind 0 and to ComposeView otherwise. A mismatched type fails
     * with ClassCastException only when that branch runs.
     */
    public final Object source;
    /**
     * Cast to String for the search icon's description in kind 0, and to BlockedUserFragment in
     * any other kind.
     */
    public final Object extra;

    public SearchBarContent(int kind, Object source, Object extra, boolean hasTemporarySelection) {
        this.kind = kind;
        this.$hasTemporarySelection = hasTemporarySelection;
        this.source = source;
        this.extra = extra;
    }

    public final void renderContent(Composer $composer, int $changed) {
        Composer composer = (Composer) $composer;
        switch (this.kind) {
            case 0: {
                // Rendering runs unless the low two bits of $changed are 2 and the composer is
                // skipping.
                if (($changed & 3) != 2 || !composer.getSkipping()) {
                    if (this.$hasTemporarySelection) {
                        // The two icon branches use different group keys, so switching selection
                        // replaces the group instead of reusing the other branch's slots.
                        composer.startReplaceableGroup(2026277755);
                        // source is cast only in this branch, so with no temporary selection in
                        // kind 0 its type never matters.
                        androidx.compose.material.e0_2.b(ComposeUtils.clearIcon(), ((TranslationProvider) this.source).translate(StringTable.get(1937)), null, 0L, composer, 0, 12);
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(2026475876);
                        // The search icon is loaded through painterResource inside composition,
                        // and extra supplies its content description unchanged.
                        androidx.compose.material.e0_2.b(ComposeUtils.painterResource(R.drawable.ic_search, composer), (String) this.extra, null, 0L, composer, 0, 12);
                        composer.endReplaceableGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                if (($changed & 3) != 2 || !composer.getSkipping()) {
                    LocalKey paletteLocal = PreviewStateHolder.previewState;
                    ColorPalette colorPalette = (ColorPalette) composer.consume(paletteLocal);
                    // Both colours are fixed PollAction values, so the palette read above does not
                    // affect the background.
                    long backgroundColor = this.$hasTemporarySelection ? PollAction.activeColor : PollAction.inactiveColor;
                    // The palette from PreviewStateHolder.previewState goes only into the
                    // ComposeViewContent lambda. BlockedUserContent gets the fragment from extra
                    // and the constant 1.
                    p0_2.a(null, null, ComposableLambdas.composableLambda(1172716350, new ComposeViewContent(23, colorPalette, (ComposeView) this.source), composer), null, null, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, backgroundColor, 0L, ComposableLambdas.composableLambda(1104768119, new BlockedUserContent((BlockedUserFragment) this.extra, 1), composer), composer, 384, 12582912, 98299);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both cases make the same call, and the kind switch inside renderContent decides what is
        // drawn.
        switch (this.kind) {
            case 0:
                this.renderContent((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            default:
                this.renderContent((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
        }
    }
}
