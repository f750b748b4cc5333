/*
 * Replays a call to OcrScannerTabState.header as a Function2 over a Composer and an int, holding
 * the modifier, title, styles, background colour, line limit and header type from the original
 * call.
 */
package app.ui.compose;

import app.branding.ComposeUtils;
import branding.OcrScannerTabState;
import com.prirero.android.compose.HeaderType;
import fonts.SubtitleStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import typography.TitleStyle;

public final class HeaderLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final TitleStyle titleStyle;
    public final SubtitleStyle subtitleStyle;
    public final long backgroundColor;
    public final int maxLines;
    public final HeaderType headerType;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * All values are stored unchanged; backgroundColor stays a long and maxLines an int, exactly
     * as header receives them.
     */
    public HeaderLambda(Modifier modifier, String title, TitleStyle titleStyle, SubtitleStyle subtitleStyle, long backgroundColor, int maxLines, HeaderType headerType, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.backgroundColor = backgroundColor;
        this.maxLines = maxLines;
        this.headerType = headerType;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composeHelper, Object changed) {
        Modifier _modifier = this.modifier;
        String _title = this.title;
        TitleStyle _titleStyle = this.titleStyle;
        SubtitleStyle _subtitleStyle = this.subtitleStyle;
        long _backgroundColor = this.backgroundColor;
        int _maxLines = this.maxLines;
        HeaderType _headerType = this.headerType;
        int defaultFlags = this.defaultFlags;
        Composer composer = (Composer) composeHelper;
        ((Integer) changed).intValue();
        // Bit 0 is set on the stored flags before ComposeUtils.updateChangedFlags, so 4 becomes 5
        // and 5 stays 5; the boxed changed argument is unboxed but ignored.
        int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        // Argument order must match header: the captured values first, then the composer, the
        // updated flags and defaultFlags unchanged.
        OcrScannerTabState.header(_modifier, _title, _titleStyle, _subtitleStyle, _backgroundColor, _maxLines, _headerType, composer, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
