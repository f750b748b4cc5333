/*
 * Replays ToggleComponents.toggle with stored checked and enabled states, content, change flags
 * and defaults, using whichever composer invoke receives.
 */
package app.ui.compose;

import app.branding.ComposeUtils;
import app.branding.ToggleComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ToggleContentLambda implements Function2 {
    public final int defaults;

    public ToggleContentLambda(boolean bl, boolean bl2, Function2 function2, int n, int n2) {
        this.checked = bl;
        this.enabled = bl2;
        this.content = function2;
        this.changed = n;
        this.defaults = n2;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Bit 1 is set on the stored change value before updateChangedFlags, so 0 becomes 1. The
        // incoming flags are not used.
        ToggleComponents.toggle(this.checked, this.enabled, this.content, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }

    public final boolean checked;
    public final boolean enabled;
    public final Function2 content;
    public final int changed;
}
