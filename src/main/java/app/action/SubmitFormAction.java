/*
 * Action sending a list of form fields to a URI with a set of submission flags. Equality and
 * hashing require the field list from FieldListAction plus an equal URI and equal flags; follow-up
 * actions are ignored.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.v_2;

import text.StringTable;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

/**
 * Action submitting specified form fields to a URI.
 */
public final class SubmitFormAction extends FieldListAction {
    public final String uri;
    public final EnumSet flags;

    @Override
    public final ActionType getType() {
        return ActionType.SUBMIT_FORM;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubmitFormAction)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubmitFormAction other = (SubmitFormAction) o;
        String otherUri = other.uri;
        return !Objects.equals(this.uri, otherUri) || !Objects.equals(flags, other.flags) ? false : result;
    }

    public SubmitFormAction(String uri, ArrayList fieldNames, EnumSet flags, List nextActions) {
        super(fieldNames, nextActions);
        // Both uri and flags go through ik_2.a before being stored, as the field list does in
        // FieldListAction's constructor.
        ik_2.a((Object) uri, StringTable.get(6058));
        ik_2.a((Object) flags, "flags");
        this.uri = uri;
        this.flags = flags;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode(), uri, flags);
    }

    @Override
    public final String toString() {
        // Places the inherited fieldNames fragment between the URI and the flags.
        return v_2.a("SubmitFormAction{uri='").append(uri).append("', ").append(super.toString()).append(", flags=").append(flags).append("}").toString();
    }
}
