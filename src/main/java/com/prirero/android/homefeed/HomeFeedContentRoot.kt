package com.prirero.android.homefeed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import app.ui.compose.ActivationPagePreviews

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
    // The bar's scaffold holds the post button and, under it, the list with pull to refresh.
    HomeFeedTopBar(ActivationPagePreviews.loadingState.current, uiState.composePostAction, fragment, uiState, stateHolder)()
}
