/*
 * A one-argument function over six lambda bodies from three screen callbacks. Each body receives
 * the captured fragment and the argument cast to String.
 */
package com.prirero.android.leads.list.presentation;

import kotlin.jvm.functions.Function1;

public final class LeadsListScreenCallback implements Function1 {
    public final int $id;
    public final LeadsListFragment f$0;

    public LeadsListScreenCallback(LeadsListFragment leadsListFragment, int i) {
        this.$id = i;
        this.f$0 = leadsListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids pair up by screen: 0 and 1 for my leads, 2 and 3 for other leads, and 4 plus any
        // other id for search results. An id of 6 or -1 therefore behaves like 5.
        switch (this.$id) {
            case 0:
                return LeadsListFragment$MyLeadsScreen$2$3$1$1.invoke$lambda$1$lambda$0$lambda$0(this.f$0, (String) obj);
            case 1:
                return LeadsListFragment$MyLeadsScreen$2$3$1$1.invoke$lambda$2$lambda$0(this.f$0, (String) obj);
            case 2:
                return LeadsListFragment$OtherLeadsScreen$2$1$1.invoke$lambda$1$lambda$0(this.f$0, (String) obj);
            case 3:
                return LeadsListFragment$OtherLeadsScreen$2$1$1.invoke$lambda$2(this.f$0, (String) obj);
            case 4:
                return LeadsListFragment$SearchResults$1$3$1$1.invoke$lambda$1$lambda$0(this.f$0, (String) obj);
            default:
                return LeadsListFragment$SearchResults$1$3$1$1.invoke$lambda$2$lambda$0(this.f$0, (String) obj);
        }
    }
}
