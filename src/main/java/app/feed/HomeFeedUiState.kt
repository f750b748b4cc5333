/*
 * Holds an immutable snapshot of the home feed screen: block data, loading and error flags, header
 * details, side effects, the posting action and the empty state.
 */
package app.feed

import com.prirero.android.homefeed.EmptyState
import com.prirero.android.models.actions.NavigationBarAction
import feed.blocks.Block

data class HomeFeedUiState(
    val data: List<Block>?,
    val error: String?,
    val loading: Boolean,
    val refreshing: Boolean,
    val swipeEnabled: Boolean,
    val parallaxHeader: String?,
    val avatarUrl: String?,
    val initials: String?,
    val shouldShowUserInitials: Boolean,
    val sideEffects: List<Any>,
    val blockedUsers: List<Any>,
    val composePostAction: NavigationBarAction?,
    val emptyState: EmptyState?,
    val isSearchMode: Boolean,
) {
    /**
     * Clears data, error and empty state and sets loading without refreshing; every other field,
     * such as composePostAction, is kept.
     */
    fun startLoading() = copy(
        data = null, error = null, loading = true, refreshing = false, emptyState = null
    )
}
