/*
 * Sends the batch of pending question upvotes one second after being called, and resets the batch
 * only when the server accepts it.
 */
package com.prirero.android.domain.data.livestream

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import livestream.PendingUpvotes

internal suspend fun LiveStreamRepositoryImpl.startPendingUpvotesJob() {
    delay(1000L)

    // An empty batch sends nothing, and a failed request keeps the batch for a later call.
    if (pendingUpvotes.isEmpty) {
        return
    }

    val result = remoteDataSource.postUpvotes(
        eventRepository.getActiveEvent(),
        liveStreamState.value.liveStreamId ?: "",
        pendingUpvotes.questionIds,
        pendingUpvotes.votes
    )

    if (result is NetworkResult.Success) {
        pendingUpvotes = PendingUpvotes()
    }
}
