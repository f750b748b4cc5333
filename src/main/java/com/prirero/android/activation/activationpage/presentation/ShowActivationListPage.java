/*
 * Stateless page event that requests the activation list page; INSTANCE is shared, and
 * construction passes a randomUuid result to ActivationPageEvent.
 */
package com.prirero.android.activation.activationpage.presentation;

import text.StringTable;
import app.util.CommonUtils;

public final class ShowActivationListPage extends ActivationPageEvent {
    public static final ShowActivationListPage INSTANCE = new ShowActivationListPage();

    public ShowActivationListPage() {
        super(CommonUtils.randomUuid(StringTable.get(5899)));

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowActivationListPage)) return false;
        ShowActivationListPage lhs = (ShowActivationListPage) obj;
        // Type alone decides equality, so differing superclass values never make two instances
        // unequal; the constant hashCode keeps hash-based collections consistent.
        return true;
    }

    @Override
    public int hashCode() {
        return -864071395;
    }

    @Override
    public String toString() {
        return "ShowActivationListPage";
    }
}
