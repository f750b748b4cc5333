/*
 * Replays a call to ListRowBlock.textField as a Function2 over a Composer and an int. It holds the
 * text, hint, text style, two colours and three callbacks of the original call, and each invoke
 * forwards them with the new Composer.
 */
package app.ui.compose;

import app.branding.ComposeUtils;
import branding.ListRowBlock;
import graphics.PollAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;

public final class ListItemLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final PollAction textStyle;
    public final Function1 onLeadingClick;
    public final Function1 onTrailingClick;
    public final long textColor;
    public final String hint;
    public final long accentColor;
    public final Function1 onTextChanged;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Every argument is stored as given; callbacks are kept as Function1 references, so the replay
     * calls the same instances the original call received.
     */
    public ListItemLambda(Modifier modifier, String text, PollAction textStyle, Function1 onLeadingClick, Function1 onTrailingClick, long textColor, String hint, long accentColor, Function1 onTextChanged, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.textStyle = textStyle;
        this.onLeadingClick = onLeadingClick;
        this.onTrailingClick = onTrailingClick;
        this.textColor = textColor;
        this.hint = hint;
        this.accentColor = accentColor;
        this.onTextChanged = onTextChanged;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composeHelper, Object changed) {
        Modifier _modifier = this.modifier;
        String _text = this.text;
        PollAction _textStyle = this.textStyle;
        Function1 _onLeadingClick = this.onLeadingClick;
        Function1 _onTrailingClick = this.onTrailingClick;
        long _textColor = this.textColor;
        String _hint = this.hint;
        long _accentColor = this.accentColor;
        Function1 _onTextChanged = this.onTextChanged;
        int defaultFlags = this.defaultFlags;
        Composer composer = (Composer) composeHelper;
        ((Integer) changed).intValue();
        // Setting bit 0 before updateChangedFlags turns 8 into 9; the incoming changed value is
        // unboxed but plays no part.
        int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        // Order must follow textField: the captured values in constructor order, then the
        // composer, the updated flags and the untouched defaultFlags.
        ListRowBlock.textField(_modifier, _text, _textStyle, _onLeadingClick, _onTrailingClick, _textColor, _hint, _accentColor, _onTextChanged, composer, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
