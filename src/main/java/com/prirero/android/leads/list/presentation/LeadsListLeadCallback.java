/*
 * Holds two untyped captured values whose types depend on $id, and passes them with the invoke
 * argument to one of two lambda bodies.
 */
package com.prirero.android.leads.list.presentation;

import com.prirero.android.leads.list.data.model.Lead;

import kotlin.jvm.functions.Function1;

public final class LeadsListLeadCallback implements Function1 {
    public final int $id;
    public final Object f$0;
    public final Object f$1;

    public LeadsListLeadCallback(int i, Object obj, Object obj2) {
        this.$id = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 treats the pair as a Function1 and a Lead and casts the argument to Boolean. Any
        // other id expects a UI state, a fragment and an e_2 argument.
        switch (this.$id) {
            case 0:
                return LeadsListFragment$LeadRow$4$1.invoke$lambda$1((Function1) this.f$0, (Lead) this.f$1, (Boolean) obj);
            default:
                return LeadsListFragment.RenderList$lambda$5$lambda$4$lambda$3$lambda$2((LeadsListUiState) this.f$0, (LeadsListFragment) this.f$1, (androidx.compose.foundation.lazy.e_2) obj);
        }
    }
}
