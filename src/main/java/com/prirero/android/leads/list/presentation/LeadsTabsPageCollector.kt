/*
 * Calls the fragment's view model onPageChanged on every emitted page, discarding the page number.
 */
package com.prirero.android.leads.list.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class LeadsTabsPageCollector(private val fragment: LeadsListFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.viewModel.onPageChanged()
    }
}
