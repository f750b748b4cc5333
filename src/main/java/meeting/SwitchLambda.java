/*
 * Deferred call to one of two composables, chosen by the constructor that was used. The fields are
 * typed loosely so both constructors can share them. invoke casts each field back to the type its
 * constructor stored.
 */
package meeting;

import app.branding.ApiConfig;
import app.branding.ComposeUtils;

import com.prirero.android.ui.livestream.compose.composables.PollingKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.search.ui.ContentColors;

public final class SwitchLambda
implements Function2 {
    public final int kind;
    public final Object selected;
    public final boolean expanded;
    public final Function0 onDismiss;
    public final Function onValueChange;
    public final int changed;
    public final boolean enabled;
    public final Object content;

    /**
     * Sets kind 1: content holds colors, selected holds a String and onValueChange holds a
     * Function0, all for PollingContent.
     */
    public SwitchLambda(ContentColors content, boolean enabled, boolean expanded, String selected, Function0 onDismiss, Function0 onValueChange, int changed) {
        this.kind = 1;
        this.content = content;
        this.enabled = enabled;
        this.expanded = expanded;
        this.selected = selected;
        this.onDismiss = onDismiss;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Function onValueChange = this.onValueChange;
        Object selected = this.selected;
        Object content = this.content;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                // Kind 0 ignores the second argument and forces bit 0 of changed on before
                // conversion.
                ApiConfig.SwitchContent(this.enabled, (List) content, this.expanded, (Function1) selected, (Function1) onValueChange, this.onDismiss, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default:
                // Kind 1 passes changed unconverted and the second argument as an Integer, and
                // returns whatever PollingContent returns.
                return PollingKt.PollingContent((ContentColors) content, this.enabled, this.expanded, (String) selected, this.onDismiss, (Function0) onValueChange, this.changed, (Composer) object, (Integer) object2);
        }
    }

    public SwitchLambda(boolean enabled, List content, boolean expanded, Function1 selected, Function1 onValueChange, Function0 onDismiss, int changed) {
        // Sets kind 0: content is a List, and selected and onValueChange are Function1, matching
        // SwitchContent's parameters.
        this.kind = 0;
        this.enabled = enabled;
        this.content = content;
        this.expanded = expanded;
        this.selected = selected;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }
}
