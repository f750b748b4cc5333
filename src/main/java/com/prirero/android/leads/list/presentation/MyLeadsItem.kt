/*
 * Renders one row of the paged my-leads list. It reads the item at the given index, casts it to a
 * my-lead entry and passes it to the fragment's row, with selection and click handed to the view
 * model.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.prirero.android.leads.list.data.model.Lead
import lazylist.ItemScope
import paging.compose.PagingStateHolder

internal class MyLeadsItem(
    private val leads: PagingStateHolder,
    private val fragment: LeadsListFragment,
    private val screenState: LeadsListUiState,
) {
    @Composable
    operator fun invoke(
        boxScope: ItemScope,
        index: Int,
    ) {
        // Touch the item through the presenter before reading the snapshot
        leads.presenter.get(index)

        // A null slot, such as an item not loaded yet, makes this call return without drawing a
        // row.
        val lead = leads.itemSnapshots.value[index] as Lead.MyLead? ?: return

        fragment.LeadRow(
            lead = lead,
            isSelected = screenState.isSelectionEnabled,
            isFirst = index == 0,
            onSelected = remember(fragment) { { id: String -> fragment.viewModel.onLeadSelected(id) } },
            onClicked = remember(fragment) { { id: String -> fragment.viewModel.onLeadClicked(id) } },
            showUserInitials = screenState.shouldShowUserInitials
        )
    }
}
