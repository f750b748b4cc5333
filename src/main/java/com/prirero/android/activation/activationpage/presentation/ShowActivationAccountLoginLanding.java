/*
 * Page event without fields that requests the account login landing page; besides the shared
 * INSTANCE, each new object hands ActivationPageEvent the result of CommonUtils.randomUuid on a
 * string-table entry.
 */
package com.prirero.android.activation.activationpage.presentation;

import text.StringTable;
import app.util.CommonUtils;

public final class ShowActivationAccountLoginLanding extends ActivationPageEvent {
    public static final ShowActivationAccountLoginLanding INSTANCE = new ShowActivationAccountLoginLanding();

    public ShowActivationAccountLoginLanding() {
        super(CommonUtils.randomUuid(StringTable.get(5886)));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowActivationAccountLoginLanding)) return false;
        ShowActivationAccountLoginLanding lhs = (ShowActivationAccountLoginLanding) obj;
        // Only the class is compared, so any two instances are equal whatever value each
        // superclass holds, and the fixed hashCode stays consistent with that.
        return true;
    }

    @Override
    public int hashCode() {
        return 1800176235;
    }

    @Override
    public String toString() {
        return "ShowActivationAccountLoginLanding";
    }
}
