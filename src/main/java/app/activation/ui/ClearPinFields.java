/*
 * Singleton page event with no payload; its id comes from CommonUtils.randomUuid over a
 * string-table entry, and equality and hashing ignore that id.
 */
package app.activation.ui;

import app.util.CommonUtils;

import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent;

import text.StringTable;

public final class ClearPinFields extends ActivationPageEvent {

    public static final ClearPinFields INSTANCE;

    public ClearPinFields() {
        super(CommonUtils.randomUuid(StringTable.get(3442)));
    }

    /**
     * Any two ClearPinFields compare equal whatever their ids, matching the constant hashCode, so
     * the type alone identifies the event.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClearPinFields)) {
            return false;
        }
        ClearPinFields clearPinFields = (ClearPinFields) obj;
        return true;
    }

    public int hashCode() {
        return 1540318939;
    }

    public String toString() {
        return "ClearPinFields";
    }

    static {
        ClearPinFields clearPinFields = new ClearPinFields();
        INSTANCE = clearPinFields;
    }
}
