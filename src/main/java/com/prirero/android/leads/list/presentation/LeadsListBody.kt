/*
 * Renders the leads list area inside a pull-to-refresh box. It chooses between a loading
 * animation, search results, a no-results or empty state, and tabbed lists of the two paged lead
 * sources. Each choice re-reads the UI state through screenState, while the paged sources supply
 * load status and item counts. A pull runs a refresh that, in search mode, also asks the view
 * model to refresh and resets the search text, and then always refreshes both paged sources.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.ui.compose.ColorPalette
import app.branding.ComposeStateFactory
import text.StringTable
import kotlinx.coroutines.CoroutineScope
import com.prirero.android.leads.list.data.model.Lead
import theme.background

internal class LeadsListBody(
    private val screenStateDelegate: State<LeadsListUiState>,
    private val fragment: LeadsListFragment,
    private val myLeads: LazyPagingItems<out Lead>,
    private val otherLeads: LazyPagingItems<out Lead>,
    private val localColors: ColorPalette,
    private val searchTextDelegate: MutableState<String>,
    private val scope: CoroutineScope,
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        contentPadding: PaddingValues,
    ) {
        // Remembered once, so the same derived refreshing flag feeds both the pull-refresh state
        // and the indicator on every recomposition.
        val refreshingState = remember { ComposeStateFactory.derivedStateOf { screenState(screenStateDelegate).refreshing } }

        val refreshing = refreshingState.value
        // A new callback is built only when the state delegate, fragment or either paged source is
        // replaced.
        val onRefresh = remember(screenStateDelegate, fragment, myLeads, otherLeads) {
            {
                // The view model refresh and the text reset happen only in search mode. The text
                // becomes the stored term, or the lookup string when the term is null. Both paged
                // refreshes run in every case.
                when {
                    screenState(screenStateDelegate).isInSearchMode -> {
                        fragment.viewModel.onRefresh()
                        val currentSearchTerm = screenState(screenStateDelegate).searchTerm
                        setSearchText(searchTextDelegate, currentSearchTerm ?: StringTable.lookup(5087))
                    }
                }
                myLeads.refresh()
                otherLeads.refresh()
            }
        }
        val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh)
        val modifier = Modifier
            .fillMaxSize()
            .background(localColors.background)
            .pullRefresh(pullRefreshState, true)
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopCenter,
        ) {
            when {
                // By precedence this reads (both sources loading) or the state's loading flag. If
                // one source is still loading while the other has finished, the flag alone decides
                // whether the animation shows.
                myLeads.loadState.refresh is LoadState.Loading && otherLeads.loadState.refresh is LoadState.Loading || screenState(screenStateDelegate).loading -> {
                    fragment.LoadingAnimation()
                    // While loading, the refresh indicator below is not shown
                    return
                }

                // This branch is reached when not loading and either both counts are zero or less
                // or search mode is on. Search mode wins even when leads are loaded, so results
                // replace the tabs.
                myLeads.itemCount <= 0 && otherLeads.itemCount <= 0 || screenState(screenStateDelegate).isInSearchMode -> {
                    if (screenState(screenStateDelegate).isInSearchMode) {
                        when {
                            screenState(screenStateDelegate).searchResults.isNotEmpty() -> {
                                fragment.SearchResults(screenState(screenStateDelegate))
                            }

                            else -> {
                                fragment.NoSearchResults()
                            }
                        }
                    } else {
                        fragment.EmptyState()
                    }
                }

                else -> {
                    // At least one source has items and search is off, so the tabs get a fresh
                    // state snapshot and the scope for their own coroutines.
                    val state = screenState(screenStateDelegate)
                    fragment.LeadsTabs(state, scope, myLeads, otherLeads)
                }
            }

            // Drawn after the branch content, so in the Box it layers above that content at the
            // top centre.
            PullRefreshIndicator(
                refreshing = refreshingState.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
