/*
 * Draws one of two icons tinted with the palette's plain2 color. Kind 0 shows the
 * external-participant edit icon with a description from the string table. Any other kind shows
 * the delete icon with the description "bin". invoke unboxes the changed flags and delegates to
 * render.
 */
package meeting;

import androidx.compose.material.e0_2;

import app.branding.MeetingBookingComposables;
import app.ui.compose.ColorPalette;

import androidx.compose.runtime.Composer;

import text.StringTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda
implements Function2 {
    public final int kind;
    public final ColorPalette colors;

    public final void render(Composer composer, int changed) {
        switch (this.kind) {
            case 0: {
                // When the low two bits of changed equal 2 and J() is true, Y() is called and the
                // icon is not drawn. Any other flag value draws it.
                if ((changed & 3) == 2) {
                    androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                    if (composerImpl.J()) {
                        composerImpl.Y();
                        return;
                    }
                }
                e0_2.a(MeetingBookingComposables.painterResource(com.jnj.prirero.events.R.drawable.ic_edit_external_participant, composer, 6), StringTable.lookup(998), null, this.colors.plain2, composer, 48, 4);
                return;
            }
            default: {
                if ((changed & 3) == 2) {
                    androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                    if (composerImpl.J()) {
                        composerImpl.Y();
                        return;
                    }
                }
                e0_2.a(MeetingBookingComposables.painterResource(com.jnj.prirero.events.R.drawable.ic_delete, composer, 6), "bin", null, this.colors.plain2, composer, 48, 4);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second argument must be a Number, or the cast fails.
        render((Composer) object, ((Number) object2).intValue());
        return Unit.INSTANCE;
    }

    public IconLambda(ColorPalette colors, int n) {
        this.kind = n;
        this.colors = colors;
    }
}
