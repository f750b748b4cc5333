/*
 * Supplies composable content as a Function2 that takes a Composer and an int of flags. Unless the
 * skip branch returns first, it loads the ic_delete_event drawable through
 * MeetingBookingComposables.loadPainter and translates string table entry 1768 with the user
 * session provider. It then passes both to e0_2.a, together with a Modifier built from 16 and the
 * red of the ColorPalette read from the composer. DeleteIconHolder wraps the single INSTANCE.
 */
package app.activation.legal;

import androidx.compose.foundation.layout.u_2;
import androidx.compose.material.e0_2;

import app.branding.MeetingBookingComposables;
import app.services.AppContainer;
import app.ui.compose.ColorPalette;
import app.ui.compose.PreviewStateHolder;

import androidx.compose.ui.Modifier;

import com.jnj.prirero.events.R;

import text.StringTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteIconContent implements Function2 {

    public static final DeleteIconContent INSTANCE = new DeleteIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int i = ((Number) obj2).intValue();
        // d.J() is checked only when the low two bits of the flags equal 2. If it holds, d.Y() is
        // called and the method returns before any painter, string or colour is fetched.
        if ((i & 3) == 2) {
            androidx.compose.runtime.d_2 d = (androidx.compose.runtime.d_2) composer;
            if (d.J()) {
                d.Y();
                return Unit.INSTANCE;
            }
        }
        androidx.compose.ui.graphics.painter.a_2 painter = MeetingBookingComposables.loadPainter(
                R.drawable.ic_delete_event,
                composer,
                6
        );

        String j = AppContainer.userSessionServiceProvider().translate(
                StringTable.get(1768)
        );
        e0_2.a(
                painter,
                j,
                u_2.n(Modifier.Companion, 16),
                ((ColorPalette) ((androidx.compose.runtime.d_2) composer).m(PreviewStateHolder.previewState)).red,
                (androidx.compose.runtime.d_2) composer,
                384,
                0
        );

        return Unit.INSTANCE;
    }
}
