/*
 * Setup helpers: one writes the resolved parallax header image into the active session event, and
 * the other copies blocked users into UI state.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.navdoc.BlocksListNavDoc
import app.image.ImageLoader
import kotlinx.coroutines.flow.collectLatest

internal suspend fun HomeFeedViewModel.updateParallaxImage() {
    val event = session.getActiveEvent()
    // The cast throws if navDoc is any other nav doc type.
    val blocksListNavDoc = navDoc as BlocksListNavDoc

    session.updateEvent(
        event.copy(
            offlineBannerUrl = ImageLoader.resolveUrl(
                blocksListNavDoc.parallaxHeader?.imageUrl ?: "",
                session
            )
        )
    )
}

internal suspend fun HomeFeedViewModel.observeBlockedUsers() {
    session.getBlockedUsersFlow(session.getActiveEvent().appEIDPID)
        .collectLatest { list ->
            uiState = uiState.copy(
                blockedUsers = list
            )
        }
}
