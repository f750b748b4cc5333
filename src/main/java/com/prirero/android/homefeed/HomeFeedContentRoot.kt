package com.prirero.android.homefeed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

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
    // The list leaves extra room at the bottom when there is a post action.
    fragment.HomeFeedContent(uiState, stateHolder, uiState.composePostAction != null)
}
