/*
 * Base for actions that name form fields: the list is stored as given and alone decides equality
 * and hashing, so subclasses call super.equals first and then add their own fields. toString
 * builds only a fragment from the label fieldNames= and the list, which subclass toString methods
 * embed in their own text.
 */
package app.action;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.v_2;

import text.StringTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Common base class for actions which carry a list of field names.
 */
public abstract class FieldListAction extends BaseAction {
    public final List fieldNames;

    public FieldListAction(ArrayList fieldNames, List nextActions) {
        super(nextActions);
        ik_2.a((Object) fieldNames, StringTable.get(5396));
        this.fieldNames = fieldNames;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldListAction)) {
            return false;
        }
        FieldListAction other = (FieldListAction) o;
        return Objects.equals(fieldNames, other.fieldNames);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fieldNames);
    }

    @Override
    public String toString() {
        return v_2.a("fieldNames=").append(fieldNames).toString();
    }
}
