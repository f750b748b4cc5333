/*
 * Action holding a page index to jump to within the current document. Equality and hashing use
 * only that index, so two jumps to the same page with different follow-up actions are equal;
 * hashCode is the index itself, e.g. page 4 hashes to 4.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v_2;

import text.StringTable;

import java.util.ArrayList;

/**
 * Action jumping to a destination in the current viewer.
 */
public final class GotoAction extends BaseAction {
    public final int pageIndex;

    @Override
    public final ActionType getType() {
        return ActionType.GOTO;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof GotoAction)) {
            return false;
        }
        GotoAction other = (GotoAction) o;
        return pageIndex != other.pageIndex ? false : result;
    }

    public GotoAction(int pageIndex, ArrayList nextActions) {
        super(nextActions);
        this.pageIndex = pageIndex;
    }

    @Override
    public final int hashCode() {
        return pageIndex;
    }

    @Override
    public final String toString() {
        return androidx.fragment.app.r_2.p(v_2.a(StringTable.get(5430)), pageIndex, '}');
    }

    /**
     * Takes BaseAction's no-argument constructor, so the action has no follow-ups.
     */
    public GotoAction(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
