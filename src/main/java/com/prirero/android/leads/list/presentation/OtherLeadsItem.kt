/*
 * Renders one row of the paged other-leads list. It casts the item at the index to an other-lead
 * entry and hands it to the fragment's row, with selection and click callbacks to the view model.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.prirero.android.leads.list.data.model.Lead
import lazylist.ItemScope
import paging.compose.PagingStateHolder

internal class OtherLeadsItem(
    private val leads: PagingStateHolder,
    private val fragment: LeadsListFragment,
    private val shouldShowUserInitials: Boolean,
) {
    @Composable
    operator fun invoke(
        boxScope: ItemScope,
        index: Int,
    ) {
        // Touch the item through the presenter before reading the snapshot
        leads.presenter.get(index)

        // When the slot is still null, nothing is drawn for this index.
        val lead = leads.itemSnapshots.value[index] as Lead.OtherLead? ?: return

        // Rows here are never marked selected, unlike the my-leads list, and whether initials show
        // is fixed when this object is built.
        fragment.LeadRow(
            lead = lead,
            isSelected = false,
            isFirst = index == 0,
            onSelected = remember(fragment) { { id: String -> fragment.viewModel.onLeadSelected(id) } },
            onClicked = remember(fragment) { { id: String -> fragment.viewModel.onLeadClicked(id) } },
            showUserInitials = shouldShowUserInitials
        )
    }
}
