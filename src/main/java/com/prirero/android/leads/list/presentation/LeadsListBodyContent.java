/*
 * Captures the leads list fragment, its UI state and a paging object so that either
 * SearchResults$lambda$17 or OtherLeadsCards$lambda$1 can be called with a Composer and an
 * Integer.
 */
package com.prirero.android.leads.list.presentation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class LeadsListBodyContent implements Function2 {
    public final int $id;
    public final int $$changed;
    public final LeadsListUiState f$0;
    public final LeadsListFragment f$1;
    public final e9.c_2 f$2;

    public LeadsListBodyContent(LeadsListFragment leadsListFragment, LeadsListUiState leadsListUiState, e9.c_2 pagingItems, int i, int i2) {
        this.$id = i2;
        this.f$1 = leadsListFragment;
        this.f$0 = leadsListUiState;
        this.f$2 = pagingItems;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            case 0:
                // The fragment goes first even though it is stored as f$1. Id 0 picks the search
                // results and any other id picks the other-leads cards.
                return LeadsListFragment.SearchResults$lambda$17(this.f$1, this.f$0, this.f$2, this.$$changed, (Composer) obj, (Integer) obj2);
            default:
                return LeadsListFragment.OtherLeadsCards$lambda$1(this.f$1, this.f$0, this.f$2, this.$$changed, (Composer) obj, (Integer) obj2);
        }
    }
}
