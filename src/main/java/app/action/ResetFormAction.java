/*
 * Action resetting a list of form fields, adding an excludeFormFields flag to the names held by
 * FieldListAction. Equality requires equal field lists and equal flags, and hashing combines the
 * same two values.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v_2;

import app.util.CommonUtils;

import text.StringTable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Action resetting specified form fields.
 */
public final class ResetFormAction extends FieldListAction {
    public final boolean excludeFormFields;

    @Override
    public final ActionType getType() {
        return ActionType.RESET_FORM;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResetFormAction)) {
            return false;
        }
        // FieldListAction.equals compares the name lists, so only the flag remains to check here.
        if (!super.equals(o)) {
            return false;
        }
        ResetFormAction other = (ResetFormAction) o;
        return excludeFormFields != other.excludeFormFields ? false : result;
    }

    public ResetFormAction(ArrayList fieldNames, ArrayList nextActions, boolean excludeFormFields) {
        super(fieldNames, nextActions);
        this.excludeFormFields = excludeFormFields;
    }

    @Override
    public final int hashCode() {
        // Nests the list's hash from FieldListAction as the first element, so field names and flag
        // both affect the result as they do in equals.
        return Objects.hash(super.hashCode(), excludeFormFields);
    }

    @Override
    public final String toString() {
        // Embeds FieldListAction's fieldNames fragment between the StringTable prefix and the
        // flag.
        return CommonUtils.appendBoolean(v_2.a(StringTable.get(5491)).append(super.toString()).append(", excludeFormFields="), excludeFormFields, "}");
    }
}
