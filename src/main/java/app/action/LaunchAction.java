/*
 * Action holding the path of a file to launch. Equality and hashing go through Objects on the path
 * alone, so a null path is accepted and two actions with null paths are equal whatever their
 * follow-up actions. toString wraps the path in a quote and closing brace after a StringTable
 * prefix.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v_2;

import text.StringTable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Action launching the given file.
 */
public final class LaunchAction extends BaseAction {
    public final String filePath;

    @Override
    public final ActionType getType() {
        return ActionType.LAUNCH;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LaunchAction)) {
            return false;
        }
        LaunchAction other = (LaunchAction) o;
        return Objects.equals(filePath, other.filePath);
    }

    public LaunchAction(String filePath, ArrayList nextActions) {
        super(nextActions);
        this.filePath = filePath;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(filePath);
    }

    @Override
    public final String toString() {
        return v_2.a(StringTable.get(5469)).append(filePath).append('\'').append("} ").toString();
    }
}
