/*
 * Singleton page event carrying no data; the superclass receives an id from CommonUtils.randomUuid
 * applied to a string-table entry.
 */
package app.activation.ui;

import app.util.CommonUtils;

import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent;

import text.StringTable;

public final class OpenEmailApp extends ActivationPageEvent {

    public static final OpenEmailApp INSTANCE;

    public OpenEmailApp() {
        super(CommonUtils.randomUuid(StringTable.get(3496)));
    }

    /**
     * Equality depends only on the type, so an instance created apart from INSTANCE still equals
     * it, consistent with the fixed hash code.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenEmailApp)) {
            return false;
        }
        OpenEmailApp openEmailApp = (OpenEmailApp) obj;
        return true;
    }

    public int hashCode() {
        return 1765602761;
    }

    public String toString() {
        return "OpenEmailApp";
    }

    static {
        OpenEmailApp openEmailApp = new OpenEmailApp();
        INSTANCE = openEmailApp;
    }
}
