/*
 * Wraps a pager state, a coroutine scope and the lead details fragment as a no-argument Kotlin
 * function. Invoking it forwards all three to one static lambda body and returns that body's
 * result.
 */
package com.prirero.android.leads.details.presentation;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class LeadDetailsScopeAction implements Function0 {
    public final LeadDetailsFragment f$0;
    public final androidx.compose.foundation.pager.PagerState f$1;
    public final CoroutineScope f$2;

    /**
     * The a_2 parameter is stored in a PagerState field, so a_2 must be assignable to PagerState.
     */
    public LeadDetailsScopeAction(androidx.compose.foundation.pager.a_2 pagerState, CoroutineScope coroutineScope, LeadDetailsFragment leadDetailsFragment) {
        this.f$1 = pagerState;
        this.f$2 = coroutineScope;
        this.f$0 = leadDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Arguments go in constructor order (pager state, then scope, then fragment), not in the
        // order of the field numbers.
        return LeadDetailsFragment$onCreateView$1$1$1.onBackPressed$lambda$34$lambda$32$lambda$31(this.f$1, this.f$2, this.f$0);
    }
}
