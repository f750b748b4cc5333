/*
 * Wraps the home feed in a pull-to-refresh container. Calling the object with padding builds a
 * pull-refresh state from state.refreshing, whose refresh callback calls
 * fragment.viewModel.refresh(). A Box then takes the drag gesture only while
 * stateHolder.swipeRefreshEnabled is true, draws the fragment's feed content, and lays the refresh
 * indicator over it.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.prirero.android.models.actions.NavigationBarAction
import app.feed.HomeFeedUiState
import app.ui.compose.ColorPalette

@OptIn(ExperimentalMaterialApi::class)
internal class HomeFeedPullRefreshContent(
    private val state: HomeFeedUiState,
    private val stateHolder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
    private val navigationAction: NavigationBarAction?,
    private val theme: ColorPalette
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val pullToRefreshState = rememberPullRefreshState(
            state.refreshing,
            remember(stateHolder, fragment) {
                { fragment.viewModel.refresh() }
            }
        )
        Box(
            modifier = Modifier.pullRefresh(
                state = pullToRefreshState,
                enabled = stateHolder.swipeRefreshEnabled
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The third argument is true only when a navigation action was supplied.
            fragment.HomeFeedContent(state, stateHolder, navigationAction != null)
            // Declared after the feed so it draws on top of it, centred and 56dp below the top
            // edge.
            PullRefreshIndicator(
                state.refreshing,
                pullToRefreshState,
                Modifier.align(Alignment.TopCenter).padding(top = 56.dp),
                contentColor = Color(theme.primary.toULong())
            )
        }
    }
}
