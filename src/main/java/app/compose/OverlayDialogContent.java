/*
 * Composable content that carries dialog texts, a ColorPalette, a TranslationProvider and two
 * flags. When invoked, it either skips an unchanged group or calls e_2.m. That call gets a color
 * argument chosen by dimmed and a remembered lambda wrapping a CommentBlock built from the
 * remaining fields.
 */
package app.compose;

import androidx.compose.foundation.layout.u_2;

import app.i18n.TranslationProvider;
import app.ui.compose.ColorPalette;

import graphics.PollAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdas;

import androidx.compose.runtime.Composer;

public final class OverlayDialogContent implements Function2 {

    public final boolean dimmed;
    public final boolean clickable;
    public final String title;
    public final String message;
    public final ColorPalette icon;
    public final String actionLabel;
    public final String secondaryLabel;
    public final String footnote;
    public final String extra;
    public final TranslationProvider action;

    /**
     * Arguments are stored by position, not by name. isDebugBuild fills clickable, type fills
     * icon, subtitle fills actionLabel, additionalInfo fills secondaryLabel, closeLabel fills
     * footnote and versionName fills extra. Callers must keep this order.
     */
    public OverlayDialogContent(boolean dimmed, boolean isDebugBuild, String headline, String description, ColorPalette type, String subtitle, String additionalInfo, String closeLabel, String versionName, TranslationProvider translationProvider) {
        this.dimmed = dimmed;
        this.clickable = isDebugBuild;
        this.title = headline;
        this.message = description;
        this.icon = type;
        this.actionLabel = subtitle;
        this.secondaryLabel = additionalInfo;
        this.footnote = closeLabel;
        this.extra = versionName;
        this.action = translationProvider;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        Composer composerImpl;
        // The composer is cast and queried only when the change bits equal 2. Any other bits, or a
        // composer that is not skipping, fall through to rendering.
        if ((changed & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // dimmed picks PollAction.withAlpha(BASE, 0.15F) or PollAction.NONE. The other nine
            // fields go, in declaration order, to a CommentBlock wrapped by
            // ComposableLambdas.rememberLambda.
            androidx.compose.material.e_2.m(u_2.c, null, this.dimmed ? PollAction.withAlpha(PollAction.BASE, 0.15F) : PollAction.NONE, 0L, null, 0.0F,
                    ComposableLambdas.rememberLambda(235227773, new CommentBlock(this.clickable, this.title, this.message, this.icon, this.actionLabel, this.secondaryLabel, this.footnote, this.extra, this.action), composer),
                    composer, 1572870, 58);
        }
    }
}
