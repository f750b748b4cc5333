/*
 * Page event without fields that asks for the email login page; INSTANCE is the shared value,
 * though each constructor call still passes a new randomUuid result upward.
 */
package com.prirero.android.activation.activationpage.presentation;

import text.StringTable;
import app.util.CommonUtils;

public final class ShowActivationEmailLogin extends ActivationPageEvent {
    public static final ShowActivationEmailLogin INSTANCE = new ShowActivationEmailLogin();

    public ShowActivationEmailLogin() {
        super(CommonUtils.randomUuid(StringTable.get(5892)));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowActivationEmailLogin)) return false;
        ShowActivationEmailLogin lhs = (ShowActivationEmailLogin) obj;
        // Equality ignores the superclass value: every instance equals every other, matching the
        // constant hash.
        return true;
    }

    @Override
    public int hashCode() {
        return -404166147;
    }

    @Override
    public String toString() {
        return "ShowActivationEmailLogin";
    }
}
