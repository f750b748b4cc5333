/*
 * Three no-argument actions for the lead lookup search fragment. Index 0 submits, 1 navigates up,
 * and any other value creates the view-model factory. Each passes the captured fragment to a
 * static method and returns its result.
 */
package com.prirero.android.leads.lookup.search.presentation;

import kotlin.jvm.functions.Function0;

public final class LeadLookupFunction0 implements Function0 {
    public final LeadLookupFragment fragment;
    public final int switchingField;

    public LeadLookupFunction0(LeadLookupFragment leadLookupFragment, int i) {
        this.switchingField = i;
        this.fragment = leadLookupFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.switchingField;
        LeadLookupFragment leadLookupFragment = this.fragment;
        switch (i) {
            case 0:
                return LeadLookupFragment$onCreateView$1$1$1.onSubmit(leadLookupFragment);
            case 1:
                return LeadLookupFragment$onCreateView$1$1$1$3.navigateUp(leadLookupFragment);
            default:
                return LeadLookupFragment.createViewModelFactory(leadLookupFragment);
        }
    }
}
