/*
 * Composable content lambda for the event list top bar, drawing either a branding icon or the
 * localized screen title depending on kind. Colors come from the ColorPalette passed in: iconColor
 * for the icon, and titleColor and titleBackground for the title. The Composer must be the
 * runtime's d_2 implementation, because the skip check casts it.
 */
package app.eventlist.state;

import androidx.compose.material.e0_2;

import branding.BrandingIcons;
import branding.TitleText;

import graphics.PollAction;

import app.i18n.TranslationProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import text.StringTable;

import app.ui.compose.ColorPalette;

public final class TitleContent implements Function2 {
    public final int kind;
    public final TranslationProvider translator;
    public final ColorPalette uiState;

    public TitleContent(TranslationProvider translationProvider, ColorPalette eventListUiState, int i) {
        this.kind = i;
        this.translator = translationProvider;
        this.uiState = eventListUiState;
    }

    public final void render(Composer composer, int i) {
        int kind = this.kind;
        ColorPalette uiState = this.uiState;
        TranslationProvider translator = this.translator;
        switch (kind) {
            case 0:
                // When the low two flag bits equal 2, J is checked; if it returns true, Y is
                // called and drawing is skipped.
                if ((i & 3) == 2) {
                    androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                    if (composerImpl.J()) {
                        composerImpl.Y();
                        return;
                    }
                }
                // The icon's description is the translator's describe result for a string-table
                // key.
                e0_2.b(BrandingIcons.defaultIcon(), translator.describe(StringTable.get(3609)), null, uiState.iconColor, composer, 0, 4);
                return;
            default: {
                if ((i & 3) == 2) {
                    androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                    if (composerImpl.J()) {
                        composerImpl.Y();
                        return;
                    }
                }
                // The title text comes from the offline home screen title key.
                String title = translator.localize(translator.localize("offline.home.screen_title"));
                long titleColor = uiState.titleColor;
                // The text color and the background color are each wrapped in their own
                // PollAction.
                TitleText.render(title, new PollAction(titleColor), new PollAction(uiState.titleBackground), null, 0.0F, null, null, composer, 3072, 112);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both branches are identical; the kind switch that matters is inside render.
        switch (this.kind) {
            case 0:
                render((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            default:
                render((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
        }
    }
}
