/*
 * Reruns the lead lookup results UI with the fragment, the UiState and the changed mask fixed at
 * construction, plus the Composer and int given to invoke. Index 0 calls the variant that
 * recomposes content with the state, and any other index calls the plain content variant. Both
 * receive the same arguments.
 */
package com.prirero.android.leads.lookup.results.presentation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class LeadLookupResultsFunction2 implements Function2 {
    public final LeadLookupResultsFragment fragment;
    public final int changed;
    public final LeadLookupResultsUiState state;
    public final int switchingField;

    /**
     * The UiState captured here is the one passed on every invoke, whichever branch runs.
     */
    public LeadLookupResultsFunction2(LeadLookupResultsFragment leadLookupResultsFragment, LeadLookupResultsUiState leadLookupResultsUiState, int i, int i2) {
        this.switchingField = i2;
        this.fragment = leadLookupResultsFragment;
        this.changed = i;
        this.state = leadLookupResultsUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switchingField;
        int i2 = this.changed;
        LeadLookupResultsUiState leadLookupResultsUiState = this.state;
        LeadLookupResultsFragment leadLookupResultsFragment = this.fragment;
        switch (i) {
            case 0:
                return LeadLookupResultsFragment.recomposeContentWithState(leadLookupResultsFragment, leadLookupResultsUiState, i2, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LeadLookupResultsFragment.recomposeContent(leadLookupResultsFragment, leadLookupResultsUiState, i2, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
