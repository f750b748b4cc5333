/*
 * Three no-argument hooks for the lead lookup result details fragment share this class. Index 0
 * navigates up, index 1 builds the view-model factory, and any other value returns the view-model
 * store owner. Each branch hands the captured fragment to a static method and returns what it
 * gives back.
 */
package com.prirero.android.leads.lookup.results.details.presentation;

import kotlin.jvm.functions.Function0;

public final class LeadLookupResultDetailsFunction0 implements Function0 {
    public final LeadLookupResultDetailsFragment fragment;
    public final int switchingField;

    public LeadLookupResultDetailsFunction0(LeadLookupResultDetailsFragment leadLookupResultDetailsFragment, int i) {
        this.switchingField = i;
        this.fragment = leadLookupResultDetailsFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.switchingField;
        LeadLookupResultDetailsFragment leadLookupResultDetailsFragment = this.fragment;
        switch (i) {
            case 0:
                return LeadLookupResultDetailsFragment$onCreateView$1$1$1$1.navigateUp(leadLookupResultDetailsFragment);
            case 1:
                return LeadLookupResultDetailsFragment.createViewModelFactory(leadLookupResultDetailsFragment);
            default:
                return LeadLookupResultDetailsFragment.viewModelStoreOwner(leadLookupResultDetailsFragment);
        }
    }
}
