/*
 * Page event with no data that requests activation by scanning; it offers a shared INSTANCE and
 * passes a randomUuid result up on construction.
 */
package com.prirero.android.activation.activationpage.presentation;

import text.StringTable;
import app.util.CommonUtils;

public final class ShowActivationWithScan extends ActivationPageEvent {
    public static final ShowActivationWithScan INSTANCE = new ShowActivationWithScan();

    public ShowActivationWithScan() {
        super(CommonUtils.randomUuid(StringTable.get(6796)));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowActivationWithScan)) return false;
        ShowActivationWithScan lhs = (ShowActivationWithScan) obj;
        // Any instance of this class equals any other regardless of the superclass value, and
        // hashCode is a constant to agree.
        return true;
    }

    @Override
    public int hashCode() {
        return 1144611123;
    }

    @Override
    public String toString() {
        return "ShowActivationWithScan";
    }
}
