/*
 * Stateless page event asking for the universal login page; the shared INSTANCE and any new object
 * each hand their superclass a value from CommonUtils.randomUuid.
 */
package com.prirero.android.activation.activationpage.presentation;

import text.StringTable;
import app.util.CommonUtils;

public final class ShowActivationUniversalLogin extends ActivationPageEvent {
    public static final ShowActivationUniversalLogin INSTANCE = new ShowActivationUniversalLogin();

    public ShowActivationUniversalLogin() {
        super(CommonUtils.randomUuid(StringTable.get(6384)));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowActivationUniversalLogin)) return false;
        ShowActivationUniversalLogin lhs = (ShowActivationUniversalLogin) obj;
        // With no fields of its own, equality reduces to a type check, consistent with the single
        // fixed hashCode.
        return true;
    }

    @Override
    public int hashCode() {
        return 679257262;
    }

    @Override
    public String toString() {
        return "ShowActivationUniversalLogin";
    }
}
