/*
 * Provides the app bar's search action, which is omitted in the empty state. A click on a
 * non-empty query clears it through the view model and resets the text to a lookup string. Only
 * with empty text does a click hide the keyboard and flip the search-open flag, so closing a bar
 * that holds text takes two clicks.
 */
package com.prirero.android.leads.list.presentation

import androidx.camera.core.e_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import text.StringTable
import z0.ComposeScope

internal class TopAppBarActions(
    private val isInEmptyState: Boolean,
    private val fragment: LeadsListFragment,
    private val keyboardController: SoftwareKeyboardController?,
    private val searchOpenDelegate: MutableState<Boolean>,
    private val searchTextDelegate: MutableState<String>,
) {
    @Composable
    operator fun invoke(
        topAppBarScope: ComposeScope,
    ) {
        if (!isInEmptyState) {
            val searchOpen = isSearchOpen(searchOpenDelegate)
            // Keyed only on fragment and keyboard controller. The delegates are read when the
            // handler runs, so each click sees the current text and flag.
            val onSearchAction = remember(fragment, keyboardController) {
                {
                    // A non-empty query is cleared first; otherwise the search bar is toggled
                    if (searchTextValue(searchTextDelegate).count() > 0) {
                        fragment.viewModel.onClearSearch()
                        setSearchText(searchTextDelegate, StringTable.lookup(6985))
                    } else {
                        keyboardController?.hide()
                        setSearchOpen(searchOpenDelegate, !isSearchOpen(searchOpenDelegate))
                    }
                }
            }
            e_2.y(
                null,
                searchOpen,
                onSearchAction,
            )
        }
    }
}
