/*
 * Runs one of five lambda bodies that each take a captured Function0. $id chooses the body, and
 * invoke returns its result without taking any arguments.
 */
package com.prirero.android.leads.list.presentation;

import kotlin.jvm.functions.Function0;

public final class LeadsListDeleteAction implements Function0 {
    public final int $id;
    public final Function0 f$0;

    public LeadsListDeleteAction(int i, Function0 function0) {
        this.$id = i;
        this.f$0 = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 and 1 reach the two delete-lead dialog lambdas in reverse order of their numbers.
        // Id 2 reaches the delete block, 3 other leads, and any other id search results.
        switch (this.$id) {
            case 0:
                return LeadsListFragment$DeleteLeadAlertDialog$2.invoke$lambda$1(this.f$0);
            case 1:
                return LeadsListFragment$DeleteLeadAlertDialog$2.invoke$lambda$0(this.f$0);
            case 2:
                return LeadsListFragment$DeleteLeadsBlock$1$1.invoke$lambda$0(this.f$0);
            case 3:
                return LeadsListFragment.OtherLeadsScreen$lambda$1$lambda$0(this.f$0);
            default:
                return LeadsListFragment.SearchResults$lambda$4$lambda$3$lambda$2$lambda$0(this.f$0);
        }
    }
}
