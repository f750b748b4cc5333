/*
 * Action wrapping one predefined NamedActionType value. Equality compares the enum value by
 * reference, which suffices because each enum constant is a single instance, and follow-up actions
 * are ignored.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.annotations.actions.NamedAction$NamedActionType;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.v_2;

import text.StringTable;

import java.util.ArrayList;

/**
 * Predefined named actions.
 */
public final class NamedAction extends BaseAction {
    public final NamedAction$NamedActionType namedActionType;

    @Override
    public final ActionType getType() {
        return ActionType.NAMED;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof NamedAction)) {
            return false;
        }
        NamedAction other = (NamedAction) o;
        return namedActionType != other.namedActionType ? false : result;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the field directly, so the action must be built with a non-null type;
        // the constructor passes it to ik_2.a before storing it.
        return namedActionType.hashCode();
    }

    public NamedAction(NamedAction$NamedActionType namedActionType, ArrayList nextActions) {
        super(nextActions);
        ik_2.a(namedActionType, StringTable.get(5481));
        this.namedActionType = namedActionType;
    }

    @Override
    public final String toString() {
        return v_2.a("NamedAction{namedActionType=").append(namedActionType).append("}").toString();
    }
}
