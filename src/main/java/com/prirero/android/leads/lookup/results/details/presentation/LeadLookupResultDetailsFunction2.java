/*
 * Reruns part of the lead lookup result details UI. It uses the fragment and the changed mask
 * captured at construction, plus the Composer and int that invoke receives. Index 0 recomposes the
 * details content, and any other index recomposes the whole details screen.
 */
package com.prirero.android.leads.lookup.results.details.presentation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class LeadLookupResultDetailsFunction2 implements Function2 {
    public final LeadLookupResultDetailsFragment fragment;
    public final int changed;
    public final int switchingField;

    /**
     * The first int is the changed mask and the second the index. Swapping them picks the wrong
     * branch and passes a wrong mask.
     */
    public LeadLookupResultDetailsFunction2(LeadLookupResultDetailsFragment leadLookupResultDetailsFragment, int i, int i2) {
        this.switchingField = i2;
        this.fragment = leadLookupResultDetailsFragment;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switchingField;
        int i2 = this.changed;
        LeadLookupResultDetailsFragment leadLookupResultDetailsFragment = this.fragment;
        switch (i) {
            case 0:
                return LeadLookupResultDetailsFragment.recomposeDetailsContent(leadLookupResultDetailsFragment, i2, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LeadLookupResultDetailsFragment.recomposeDetailsScreen(leadLookupResultDetailsFragment, i2, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
