/*
 * Captures every argument of ComposeStateFactory.titledContent so the call can be replayed. When
 * invoked, it passes the stored title, two actions, click handler, size, colors and content with
 * the composer, and rebuilds the change flags from the stored value.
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

public final class TitledContentLambda implements Function2 {
    public final String title;
    public final PollAction firstAction;
    public final PollAction secondAction;
    public final Function0 onClick;
    public final float size;
    public final TextColors colors;
    public final Function3 content;
    public final int changed;
    /**
     * Default-argument bits from the original call. They are forwarded without change.
     */
    public final int defaults;

    public TitledContentLambda(String string, PollAction pollAction, PollAction pollAction2, Function0 function0, float f2, TextColors colors, Function3 function3, int n, int n2) {
        this.title = string;
        this.firstAction = pollAction;
        this.secondAction = pollAction2;
        this.onClick = function0;
        this.size = f2;
        this.colors = colors;
        this.content = function3;
        this.changed = n;
        this.defaults = n2;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The flags passed to invoke are ignored. The stored value with bit 1 set is used instead,
        // so 2 becomes 3 before updateChangedFlags.
        ComposeStateFactory.titledContent(this.title, this.firstAction, this.secondAction, this.onClick, this.size, this.colors, this.content, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
