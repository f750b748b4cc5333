/*
 * Three no-argument hooks for the lead lookup results fragment. Index 0 navigates up, 1 creates
 * the view-model factory, and any other index returns the view-model store owner. The captured
 * fragment is always the only argument passed on.
 */
package com.prirero.android.leads.lookup.results.presentation;

import kotlin.jvm.functions.Function0;

public final class LeadLookupResultsFunction0 implements Function0 {
    public final LeadLookupResultsFragment fragment;
    public final int switchingField;

    public LeadLookupResultsFunction0(LeadLookupResultsFragment leadLookupResultsFragment, int i) {
        this.switchingField = i;
        this.fragment = leadLookupResultsFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.switchingField;
        LeadLookupResultsFragment leadLookupResultsFragment = this.fragment;
        switch (i) {
            case 0:
                return LeadLookupResultsFragment$onCreateView$1$1$1$2.onNavigateUp(leadLookupResultsFragment);
            case 1:
                return LeadLookupResultsFragment.createViewModelFactory(leadLookupResultsFragment);
            default:
                return LeadLookupResultsFragment.viewModelStoreOwner(leadLookupResultsFragment);
        }
    }
}
