/*
 * Renders one search result row from the screen state's in-memory results rather than from paging,
 * so no presenter access or null check comes before the row.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.prirero.android.leads.list.data.model.Lead
import lazylist.ItemScope

internal class SearchResultItem(
    private val screenState: LeadsListUiState,
    private val fragment: LeadsListFragment,
) {
    @Composable
    operator fun invoke(
        boxScope: ItemScope,
        index: Int,
    ) {
        // The index must lie within searchResults; an index out of range throws.
        val lead = screenState.searchResults[index] as Lead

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
