/*
 * Calls one of four LeadsListFragment screen lambdas, passing the captured fragment, the $$changed
 * value, and the Composer and Integer given to invoke.
 */
package com.prirero.android.leads.list.presentation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class LeadsListContent implements Function2 {
    public final int $id;
    public final int $$changed;
    public final LeadsListFragment f$0;

    /**
     * The parameters are fragment, changed flags, then id, so the last int is the selector.
     */
    public LeadsListContent(LeadsListFragment leadsListFragment, int i, int i2) {
        this.$id = i2;
        this.f$0 = leadsListFragment;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Ids 0, 1 and 2 select the my-leads, other-leads and search-results bodies. Any other id,
        // for example 3 or -1, selects the toolbar.
        switch (this.$id) {
            case 0:
                return LeadsListFragment.MyLeadsScreen$lambda$2(this.f$0, this.$$changed, (Composer) obj, (Integer) obj2);
            case 1:
                return LeadsListFragment.OtherLeadsScreen$lambda$3(this.f$0, this.$$changed, (Composer) obj, (Integer) obj2);
            case 2:
                return LeadsListFragment.SearchResults$lambda$10(this.f$0, this.$$changed, (Composer) obj, (Integer) obj2);
            default:
                return LeadsListFragment.Toolbar$lambda$8(this.f$0, this.$$changed, (Composer) obj, (Integer) obj2);
        }
    }
}
