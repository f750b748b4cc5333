/*
 * Holds the arguments of either an input field or a JSON-backed row and forwards them to the
 * matching composable when invoked with a composer. The two constructors set kind to 0 or 1 and
 * reuse the untyped fields value, data and action for different types, so invoke casts them back
 * according to kind. Each branch casts the composer, unboxes the changed Integer without reading
 * it, sets the lowest bit of flags before ChangedFlags.update and passes extraFlags unchanged.
 */
package app.ui.compose2;

import com.fasterxml.jackson.databind.JsonNode;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class JsonFieldContent implements Function2 {
    /**
     * Set only by the constructors: 0 by the modifier-first one and 1 by the label-first one. It
     * must agree with what value, data and action hold, or the casts in invoke throw
     * ClassCastException.
     */
    public final int kind;
    /**
     * Holds the ContentColors modifier when kind is 0 and the row's text String when kind is 1.
     */
    public final Object value;
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * Holds the Function1 value-change callback for kind 0 and the JsonNode for kind 1.
     */
    public final Object data;
    public final String label;
    public final String hint;
    /**
     * Typed as the common Function supertype because it holds a Function2 trailing slot for kind 0
     * and a Function0 click callback for kind 1.
     */
    public final Function action;
    public final int flags;
    public final int extraFlags;

    public JsonFieldContent(app.search.ui.ContentColors modifier, boolean enabled, boolean readOnly, Function1 onValueChange, String label, String hint, Function2 trailing, int flags, int extraFlags) {
        this.kind = 0;
        this.value = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.data = onValueChange;
        this.label = label;
        this.hint = hint;
        this.action = trailing;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    // kind selects which composable the arguments are forwarded to
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                app.search.ui.ContentColors modifier = (app.search.ui.ContentColors) this.value;
                boolean enabled = this.enabled;
                boolean readOnly = this.readOnly;
                Function1 onValueChange = (Function1) this.data;
                String label = this.label;
                String hint = this.hint;
                Function2 trailing = (Function2) this.action;
                int defaults = this.extraFlags;
                runtime.Composer composer = (runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                components.InputFields.inputField(modifier, enabled, readOnly, onValueChange, label, hint, trailing, composer, components.ChangedFlags.update(this.flags | 1), defaults);
                return Unit.INSTANCE;
            // Only kind 1 reaches this branch, since no constructor sets any other value. It
            // forwards to RowComposables.renderRow with label and hint first.
            default:
                String label2 = this.label;
                String hint2 = this.hint;
                String text = (String) this.value;
                JsonNode jsonNode = (JsonNode) this.data;
                boolean enabled2 = this.enabled;
                boolean readOnly2 = this.readOnly;
                Function0 onClick = (Function0) this.action;
                int defaults2 = this.extraFlags;
                runtime.Composer composer2 = (runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                app.menu.RowComposables.renderRow(label2, hint2, text, jsonNode, enabled2, readOnly2, onClick, composer2, components.ChangedFlags.update(this.flags | 1), defaults2);
                return Unit.INSTANCE;
        }
    }

    public JsonFieldContent(String label, String hint, String text, JsonNode jsonNode, boolean enabled, boolean readOnly, Function0 onClick, int flags, int extraFlags) {
        this.kind = 1;
        this.label = label;
        this.hint = hint;
        this.value = text;
        this.data = jsonNode;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.action = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
