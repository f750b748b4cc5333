/*
 * Supplies composable content for a SessionDetailsFragment as a two-argument function taking a
 * Composer and a number. invoke converts the number to int and hands both to renderContent, which
 * branches on kind. Kind 0 casts the result of composer.m(PreviewStateHolder.previewState) to
 * ColorPalette and calls p0_2.a with two nested composable lambdas and the palette's background1
 * color. Any other kind wraps a new kind 0 instance of this class in ToggleComponents.Container,
 * so the default kind's content contains the kind 0 content.
 */
package sessiondetails;

import activation.ui.ComposeContentLambda;

import androidx.compose.material.p0_2;

import androidx.compose.runtime.ComposerImpl;

import app.branding.ToggleComponents;

import com.prirero.android.offline.sessiondetails.SessionDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import r1.l2_2;

import app.ui.compose.ColorPalette;
import app.ui.compose.PreviewStateHolder;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SessionDetailsContentLambda implements Function2 {
    public final int kind;
    public final SessionDetailsFragment $fragment;

    public SessionDetailsContentLambda(SessionDetailsFragment agendaFragment, int kind) {
        this.kind = kind;
        this.$fragment = agendaFragment;
    }

    @Override
    public final Object invoke(Object patternForKind, Object imageKind) {
        switch (this.kind) {
            case 0:
                // The Number cast accepts any boxed numeric type, not only Integer; both branches
                // are the same, so kind matters only inside renderContent.
                renderContent((Composer) patternForKind, ((Number) imageKind).intValue());
                return Unit.INSTANCE;
            default:
                renderContent((Composer) patternForKind, ((Number) imageKind).intValue());
                return Unit.INSTANCE;
        }
    }

    /**
     * resources receives the Composer and orientation the int from invoke; only its low two bits
     * are tested, so 6 gives 2 and 7 gives 3.
     */
    public final void renderContent(Composer resources, int orientation) {
        switch (this.kind) {
            case 0:
                // composes unless the changed flags allow skipping and the composer is skipping
                if ((orientation & 3) != 2 || !((ComposerImpl) resources).J()) {
                    l2_2 data = PreviewStateHolder.previewState;
                    ComposerImpl composer = (ComposerImpl) resources;
                    ColorPalette colors = (ColorPalette) composer.m(data);
                    long color = colors.background1;
                    // The two lambdas are wrapped with fixed keys 1582773378 and -136933573; the
                    // first captures the palette and the fragment, and the second captures the
                    // fragment with kind 4. background1 is the only non-zero long argument.
                    p0_2.a(null, null, ComposableLambdaKt.composableLambda(composer, 1582773378, true, new ComposeContentLambda(27, colors, this.$fragment)), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, color, 0L, ComposableLambdaKt.composableLambda(composer, -136933573, true, new activationlist.ComposeContentLambda(this.$fragment, 4)), composer, 384, 12582912, 98299);
                    return;
                }
                ((ComposerImpl) resources).Y();
                return;
            default:
                if ((orientation & 3) != 2 || !((ComposerImpl) resources).J()) {
                    // A new kind 0 instance is created here, so the default kind places the kind 0
                    // content inside ToggleComponents.Container with both boolean arguments false.
                    ToggleComponents.Container(false, false, ComposableLambdaKt.composableLambda(resources, 300001277, true, new SessionDetailsContentLambda(this.$fragment, 0)), resources, 384, 3);
                    return;
                }
                ((ComposerImpl) resources).Y();
                return;
        }
    }
}
