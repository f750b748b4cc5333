/*
 * Sets the viewer interaction in the state, either from a fresh start-watching request or from a
 * value the caller already holds.
 */
package com.prirero.android.domain.data.livestream

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlin.random.Random

internal suspend fun LiveStreamRepositoryImpl.handleInteractions(
    shouldFetch: Boolean,
    delayInMilliseconds: Long,
    interaction: Interaction?
) {
    if (shouldFetch) {
        // With shouldFetch, the request waits a random 0 to delayInMilliseconds first, and only a
        // successful response replaces the interaction; failures keep the old one.
        val randomDelay = (0L..delayInMilliseconds).random(Random)

        delay(randomDelay)

        val response = remoteDataSource.postStartWatching(
            event = eventRepository.getActiveEvent(),
            liveStreamId = liveStreamId
        )

        if (response is NetworkResult.Success) {
            stateFlow.update { it.copy(interaction = response.data) }
        }
    } else {
        // A null interaction leaves the state as it is rather than clearing it.
        if (interaction != null) {
            stateFlow.update { it.copy(interaction = interaction) }
        }
    }
}
