/*
 * Stateless page event exposed as INSTANCE and built once in the static block; its id is produced
 * by CommonUtils.randomUuid from a string-table entry.
 */
package app.activation.ui;

import app.util.CommonUtils;

import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent;

import text.StringTable;

public final class ResendCountDownComplete extends ActivationPageEvent {

    public static final ResendCountDownComplete INSTANCE;

    public ResendCountDownComplete() {
        super(CommonUtils.randomUuid(StringTable.get(3519)));
    }

    /**
     * Returns true for any ResendCountDownComplete, ignoring the id held by the superclass;
     * hashCode returns a constant, so equal instances hash alike in sets and maps.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResendCountDownComplete)) {
            return false;
        }
        ResendCountDownComplete resendCountDownComplete = (ResendCountDownComplete) obj;
        return true;
    }

    public int hashCode() {
        return 1027377909;
    }

    public String toString() {
        return "ResendCountDownComplete";
    }

    static {
        ResendCountDownComplete resendCountDownComplete = new ResendCountDownComplete();
        INSTANCE = resendCountDownComplete;
    }
}
