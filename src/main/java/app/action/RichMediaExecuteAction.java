/*
 * Action that names a command to run on a RichMedia annotation, identified by the object number
 * inherited from AnnotationTargetAction. Equality and hashing combine that object number with the
 * command type, ignoring follow-up actions.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction$RichMediaExecuteActionType;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.v_2;

import text.StringTable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Recommends executing a certain command on a RichMedia annotation.
 */
public final class RichMediaExecuteAction extends AnnotationTargetAction {
    public final RichMediaExecuteAction$RichMediaExecuteActionType actionType;

    @Override
    public final ActionType getType() {
        return ActionType.RICH_MEDIA_EXECUTE;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof RichMediaExecuteAction)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RichMediaExecuteAction other = (RichMediaExecuteAction) o;
        // Enum values are single instances, so a reference comparison suffices once super.equals
        // has matched the object number.
        return actionType != other.actionType ? false : result;
    }

    public RichMediaExecuteAction(RichMediaExecuteAction$RichMediaExecuteActionType actionType, int annotationObjectNumber, ArrayList nextActions) {
        super(annotationObjectNumber, nextActions);
        ik_2.a(actionType, StringTable.get(5498));
        this.actionType = actionType;
    }

    @Override
    public final int hashCode() {
        // Includes the inherited hash so the object number affects the result as it does in
        // equals.
        return Objects.hash(super.hashCode(), actionType);
    }

    @Override
    public final String toString() {
        // Reports the object number under the label screenAnnotationObjectNumber.
        return androidx.fragment.app.r_2.p(v_2.a("RichMediaExecuteAction{actionType=").append(actionType).append(", screenAnnotationObjectNumber="), annotationObjectNumber, '}');
    }
}
