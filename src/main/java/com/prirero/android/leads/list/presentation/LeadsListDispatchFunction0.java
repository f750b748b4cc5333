package com.prirero.android.leads.list.presentation;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

/**
 * Indexes 0 and 1 both expect a State target and read it in different ways. Any other value expects
 * a target from the foundation pager package.
 */
public final class LeadsListDispatchFunction0 implements Function0 {
    public final int switchingField;
    public final Object target;

    public LeadsListDispatchFunction0(Object obj, int i) {
        this.switchingField = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.switchingField;
        Object obj = this.target;
        switch (i) {
            case 0:
                return LeadsListFragment$onCreateView$1$1$3$3.readState((State) obj);
            case 1:
                return LeadsListFragment.getStateValue((State) obj);
            default:
                return LeadsListFragment$LeadsTabs$1$1.currentPage((androidx.compose.foundation.pager.PagerState) obj);
        }
    }
}
