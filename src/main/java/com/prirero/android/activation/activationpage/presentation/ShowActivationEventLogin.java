/*
 * Stateless page event requesting the event login page, with a shared INSTANCE; its superclass
 * receives the CommonUtils.randomUuid result for a string-table entry.
 */
package com.prirero.android.activation.activationpage.presentation;

import text.StringTable;
import app.util.CommonUtils;

public final class ShowActivationEventLogin extends ActivationPageEvent {
    public static final ShowActivationEventLogin INSTANCE = new ShowActivationEventLogin();

    public ShowActivationEventLogin() {
        super(CommonUtils.randomUuid(StringTable.get(5897)));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowActivationEventLogin)) return false;
        ShowActivationEventLogin lhs = (ShowActivationEventLogin) obj;
        // Any two instances compare equal because there is nothing but the type to check; hashCode
        // returns one fixed value to match.
        return true;
    }

    @Override
    public int hashCode() {
        return -738496065;
    }

    @Override
    public String toString() {
        return "ShowActivationEventLogin";
    }
}
