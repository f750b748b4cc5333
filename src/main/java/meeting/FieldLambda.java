/*
 * Captures every argument of ApiConfig.FieldContent so the call can be repeated later with a
 * composer. invoke takes the composer as its first argument and ignores the second. It forwards
 * the stored values unchanged, apart from the two changed-flag ints.
 */
package meeting;

import app.branding.ApiConfig;
import app.branding.ComposeUtils;

import com.prirero.android.compose.formcomponents.RequirabilityType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class FieldLambda
implements Function2 {
    public final List options;
    public final List errors;
    public final RequirabilityType requirability;
    public final boolean enabled;
    public final String title;
    public final boolean visible;
    public final Function1 onValueChange;
    public final int defaults;
    public final int changed;
    public final String hint;
    public final Function1 onImeAction;
    public final boolean readOnly;
    public final int changed1;
    public final Function1 onTrailingClick;
    public final Function1 onFocusChange;

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // Bit 0 is forced on before conversion, so a stored changed of 4 is passed as
        // updateChangedFlags(5). changed1 is converted without that bit, and defaults is passed
        // exactly as stored.
        int n = ComposeUtils.updateChangedFlags(this.changed | 1);
        int n2 = ComposeUtils.updateChangedFlags(this.changed1);
        int n3 = this.defaults;
        ApiConfig.FieldContent(this.title, this.hint, this.requirability, this.enabled, this.options, this.errors, this.visible, this.readOnly, this.onValueChange, this.onFocusChange, this.onImeAction, this.onTrailingClick, composer, n, n2, n3);
        return Unit.INSTANCE;
    }

    /**
     * Arguments arrive in the order FieldContent expects them, with the flag ints last. The field
     * declarations follow a different order, so match fields by name when editing.
     */
    public FieldLambda(String title, String hint, RequirabilityType requirability, boolean enabled, List options, List errors, boolean visible, boolean readOnly, Function1 onValueChange, Function1 onFocusChange, Function1 onImeAction, Function1 onTrailingClick, int changed, int changed1, int defaults) {
        this.title = title;
        this.hint = hint;
        this.requirability = requirability;
        this.enabled = enabled;
        this.options = options;
        this.errors = errors;
        this.visible = visible;
        this.readOnly = readOnly;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.onImeAction = onImeAction;
        this.onTrailingClick = onTrailingClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }
}
