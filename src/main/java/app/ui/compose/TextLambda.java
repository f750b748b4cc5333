/*
 * Replays a call to ComposeUtils.label with a captured modifier, title, colour and font size, as a
 * Function2 over a Composer and an int.
 */
package app.ui.compose;

import app.branding.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;

public final class TextLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final long color;
    public final int fontSize;
    public final int changedFlags;
    public final int defaultFlags;

    public TextLambda(Modifier modifier, String title, long color, int fontSize, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.color = color;
        this.fontSize = fontSize;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composeHelper, Object changed) {
        Modifier _modifier = this.modifier;
        String _title = this.title;
        long _color = this.color;
        int _fontSize = this.fontSize;
        int defaultFlags = this.defaultFlags;
        Composer composer = (Composer) composeHelper;
        ((Integer) changed).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags, so 0 becomes 1; the int
        // argument of invoke is unboxed but unused.
        int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        // defaultFlags is passed as captured; only the changed flags are rewritten.
        ComposeUtils.label(_modifier, _title, _color, _fontSize, composer, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
