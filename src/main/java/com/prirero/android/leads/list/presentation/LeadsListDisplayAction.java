/*
 * A no-argument function over eight lambda bodies that each take only the captured
 * LeadsListFragment. $id chooses the body, and invoke returns its result.
 */
package com.prirero.android.leads.list.presentation;

import kotlin.jvm.functions.Function0;

public final class LeadsListDisplayAction implements Function0 {
    public final int $id;
    public final LeadsListFragment f$0;

    /**
     * The id is the second parameter here, unlike LeadsListDeleteAction, where it comes first.
     */
    public LeadsListDisplayAction(LeadsListFragment leadsListFragment, int i) {
        this.$id = i;
        this.f$0 = leadsListFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 6 map one-to-one onto the cases. 7 and any id outside 0 to 6, including
        // negatives, reach OtherLeadsScreen$lambda$3$lambda$2.
        switch (this.$id) {
            case 0:
                return LeadsListFragment$onCreateView$1$1.LeadsListScreen$lambda$20(this.f$0);
            case 1:
                return LeadsListFragment$onCreateView$1$1$3$1.invoke$lambda$0(this.f$0);
            case 2:
                return LeadsListFragment.SearchResults$lambda$8(this.f$0);
            case 3:
                return LeadsListFragment.SearchResults$lambda$9(this.f$0);
            case 4:
                return LeadsListFragment.OtherLeadsScreen$lambda$2$lambda$1(this.f$0);
            case 5:
                return LeadsListFragment.MyLeadsScreen$lambda$4(this.f$0);
            case 6:
                return LeadsListFragment.MyLeadsScreen$lambda$5(this.f$0);
            default:
                return LeadsListFragment.OtherLeadsScreen$lambda$3$lambda$2(this.f$0);
        }
    }
}
