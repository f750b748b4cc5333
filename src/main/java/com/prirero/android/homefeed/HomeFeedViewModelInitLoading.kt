package com.prirero.android.homefeed

import com.prirero.android.models.navdoc.BlocksListNavDoc
import app.image.ImageLoader
import kotlinx.coroutines.flow.collectLatest

private suspend fun HomeFeedViewModel.updateParallaxImage() {
    val event = sessionRepository.getActiveEvent()
    // Throws ClassCastException unless navDoc is a BlocksListNavDoc.
    val blocksListNavDoc = navDoc as BlocksListNavDoc

    // A missing parallax header passes an empty string to resolveUrl.
    sessionRepository.updateEvent(
        event.copy(
            parallaxImageUrl = ImageLoader.resolveUrl(
                blocksListNavDoc.parallaxHeader?.imageUrl ?: "",
                sessionRepository
            )
        )
    )
}

private suspend fun HomeFeedViewModel.observeBlockedUsers() {
    // Suspends while the flow runs; each emitted list replaces blockedUsers.
    sessionRepository.getBlockedUsersFlow2(sessionRepository.getActiveEvent().appEIDPID)
        .collectLatest { list ->
            uiState = uiState.copy(
                blockedUsers = list
            )
        }
}
