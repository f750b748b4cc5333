/*
 * Stateless page event for the no-internet dialog; INSTANCE is shared and the superclass gets a
 * value from CommonUtils.randomUuid.
 */
package com.prirero.android.activation.activationpage.presentation;

import text.StringTable;
import app.util.CommonUtils;

public final class ShowNoInternetDialog extends ActivationPageEvent {
    public static final ShowNoInternetDialog INSTANCE = new ShowNoInternetDialog();

    public ShowNoInternetDialog() {
        super(CommonUtils.randomUuid(StringTable.get(5288)));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowNoInternetDialog)) return false;
        ShowNoInternetDialog lhs = (ShowNoInternetDialog) obj;
        // Equality is a pure type check, so instances with different superclass values still
        // match, and the constant hash agrees.
        return true;
    }

    @Override
    public int hashCode() {
        return -1198643164;
    }

    @Override
    public String toString() {
        return "ShowNoInternetDialog";
    }
}
