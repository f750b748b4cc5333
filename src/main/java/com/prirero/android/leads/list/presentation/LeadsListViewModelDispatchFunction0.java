/*
 * Bundles six no-argument actions on a LeadsListViewModel into one Function0, chosen by the index
 * fixed at construction. invoke passes the view model to the matching static method and returns
 * that method's result. Indexes 0 to 4 each map to their own action, and 5 or any other value
 * falls through to clearSearch.
 */
package com.prirero.android.leads.list.presentation;

import kotlin.jvm.functions.Function0;

public final class LeadsListViewModelDispatchFunction0 implements Function0 {
    public final int switchingField;

    public final LeadsListViewModel viewModel;

    public LeadsListViewModelDispatchFunction0(LeadsListViewModel leadsListViewModel, int i) {
        this.switchingField = i;
        this.viewModel = leadsListViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.switchingField;
        LeadsListViewModel leadsListViewModel = this.viewModel;
        switch (i) {
            case 0:
                return LeadsListViewModel$searchLeads$1.showSearchError(leadsListViewModel);
            case 1:
                return LeadsListViewModel.refresh(leadsListViewModel);
            case 2:
                return LeadsListViewModel.retry(leadsListViewModel);
            case 3:
                return LeadsListViewModel.loadMore(leadsListViewModel);
            case 4:
                return LeadsListViewModel.dismissError(leadsListViewModel);
            default:
                return LeadsListViewModel.clearSearch(leadsListViewModel);
        }
    }
}
