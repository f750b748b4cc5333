/*
 * Captures every argument of ComposeStateFactory.headerContent so the call can be replayed later.
 * When invoked, it ignores the flags it receives and passes the stored header, actions, click
 * handler, title, size, colors and content along with the composer. It also derives fresh change
 * flags from the stored value.
 */
package app.ui.compose;

import app.branding.ComposeStateFactory;
import app.branding.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import polls.PollAction;
import androidx.compose.runtime.Composer;
import theme.TextColors;

public final class HeaderContentLambda implements Function2 {
    public final Function2 header;
    public final PollAction firstAction;
    public final PollAction secondAction;
    public final Function0 onClick;
    public final String title;
    public final float size;
    public final TextColors colors;
    public final Function3 content;
    /**
     * Change flags from the original call. invoke reuses these instead of the flags handed to it.
     */
    public final int changed;
    public final int defaults;

    public HeaderContentLambda(Function2 function2, PollAction pollAction, PollAction pollAction2, Function0 function0, String string, float f2, TextColors textColors, Function3 function3, int n, int n2) {
        this.header = function2;
        this.firstAction = pollAction;
        this.secondAction = pollAction2;
        this.onClick = function0;
        this.title = string;
        this.size = f2;
        this.colors = textColors;
        this.content = function3;
        this.changed = n;
        this.defaults = n2;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Bit 1 is set on the stored flags before ComposeUtils.updateChangedFlags, so 4 becomes 5.
        // defaults passes through unchanged.
        ComposeStateFactory.headerContent(this.header, this.firstAction, this.secondAction, this.onClick, this.title, this.size, this.colors, this.content, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
