/*
 * Action that hides or shows a list of targets, with hidden saying which. CallableTask kind 0
 * resolves the targets to annotations and returns cachedAnnotations directly when it is non-null.
 * Equality and hashing use hidden and targets only.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v_2;

import text.StringTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Action hiding/showing target annotation/form widgets.
 */
public final class HideAction extends BaseAction {
    public final boolean hidden;
    public final List targets;
    /**
     * CallableTask reads this while synchronized on this action. It stays outside equals and
     * hashCode, so caching never changes equality.
     */
    public List cachedAnnotations;

    @Override
    public final ActionType getType() {
        return ActionType.HIDE;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideAction)) {
            return false;
        }
        HideAction other = (HideAction) o;
        boolean otherHidden = other.hidden;
        return this.hidden != otherHidden || !Objects.equals(targets, other.targets) ? false : result;
    }

    public HideAction(ArrayList targets, ArrayList nextActions, boolean hidden) {
        super(nextActions);
        this.hidden = hidden;
        this.targets = targets;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(hidden, targets);
    }

    @Override
    public final String toString() {
        return com.google.android.gms.internal.mlkit_vision_common.a_2.r(v_2.a(StringTable.get(5442)).append(hidden).append(", targets="), targets, '}');
    }
}
