/*
 * Page event with no fields that requests the SSO page, exposed as a shared INSTANCE and given a
 * randomUuid result at construction.
 */
package com.prirero.android.activation.activationpage.presentation;

import text.StringTable;
import app.util.CommonUtils;

public final class ShowActivationSso extends ActivationPageEvent {
    public static final ShowActivationSso INSTANCE = new ShowActivationSso();

    public ShowActivationSso() {
        super(CommonUtils.randomUuid(StringTable.get(5903)));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowActivationSso)) return false;
        ShowActivationSso lhs = (ShowActivationSso) obj;
        // All instances are equal to one another, and each returns the same hash.
        return true;
    }

    @Override
    public int hashCode() {
        return -1430310081;
    }

    @Override
    public String toString() {
        return "ShowActivationSso";
    }
}
