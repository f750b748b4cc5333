/*
 * Composable content lambda that draws one of two icons, chosen by kind, with an accessibility
 * description from the translator. Kind 0 draws the info drawable with a description looked up
 * from a string-table key. Any other kind draws the accounts drawable with the accounts button
 * description. invoke unpacks the composer and the changed flags and hands them to render.
 */
package app.eventlist.state;

import androidx.compose.material.e0_2;

import app.branding.ComposeUtils;

import com.jnj.prirero.events.R;

import app.i18n.TranslationProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import text.StringTable;

public final class IconContent implements Function2 {
    public final int kind;
    public final TranslationProvider translator;

    public IconContent(TranslationProvider translationProvider, int i) {
        this.kind = i;
        this.translator = translationProvider;
    }

    /**
     * Skips drawing when the low two flag bits equal 2 and the composer reports that it can skip,
     * so a recomposition with unchanged input does no work.
     */
    public final void render(Composer composer, int i) {
        int kind = this.kind;
        TranslationProvider translator = this.translator;
        switch (kind) {
            case 0:
                if ((i & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The painter, the description and fixed trailing arguments are passed to e0_2.a.
                e0_2.a(ComposeUtils.painterResource(R.drawable.ic_info, composer, 0), translator.describe(StringTable.get(3613)), null, 0L, composer, 0, 12);
                return;
            default:
                if ((i & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                e0_2.a(ComposeUtils.painterResource(R.drawable.ic_event_list_account, composer, 0),
                        translator.describe("eventslist.accessibility.accounts_button"), null, 0L, composer, 0, 12);
                return;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both branches do the same thing, because render already switches on kind.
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
