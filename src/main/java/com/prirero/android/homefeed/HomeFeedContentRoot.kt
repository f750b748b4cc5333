package com.prirero.android.homefeed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import theme.LocalColorPalette

/** The feed screen: the view model's state and the list's saved state, drawn by HomeFeedContent. */
@Composable
fun HomeFeedContentRoot(fragment: HomeFeedComposeFragment) {
    val navDoc = fragment.navDoc
    val stateHolder = rememberSaveable {
        HomeFeedComposeFragment.BlocksListStateHolder(
            navDoc,
            navDoc.isPullToRefreshEnabled,
            navDoc.toolbar.isNotEmpty(),
            navDoc.isSearchable,
            navDoc.navigationBarActions ?: emptyList(),
        )
    }
    val uiState = fragment.viewModel.uiState
    // Pull to refresh wraps the list, which leaves extra room at the bottom when there is a post action.
    HomeFeedPullRefreshContent(uiState, stateHolder, fragment, uiState.composePostAction, LocalColorPalette.current)(PaddingValues())
}
