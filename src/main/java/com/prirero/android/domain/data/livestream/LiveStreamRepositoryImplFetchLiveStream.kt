/*
 * Fetches the live session after a random delay and, on success, applies it through updateStream
 * and starts watching in a separate coroutine on scope. Errors are only logged, and other results
 * are ignored.
 */
package com.prirero.android.domain.data.livestream

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.random.Random

internal suspend fun LiveStreamRepositoryImpl.fetchLiveStream(
    delayInMilliseconds: Long,
    emitToUiStateFlow: Boolean
) {
    val randomDelay = (0L..delayInMilliseconds).random(Random)

    delay(randomDelay)

    // The check runs after the delay, so it reflects whether an event is active at the moment of
    // the request.
    if (!eventRepository.hasActiveEvent()) {
        return
    }

    val result = remoteDataSource.getLiveSession(
        event = eventRepository.getActiveEvent(),
        liveStreamId = liveStreamId,
        sessionTypeStore.getSessionType()?.type
    )

    when (result) {
        is NetworkResult.Success -> {
            updateStream(result.data, emitToUiStateFlow)
            // This is launched so the fetch returns without waiting for initStartWatching, which
            // may post a request or start a repeating ping.
            scope.launch {
                initStartWatching()
            }
        }
        is NetworkResult.Error -> {
            Timber.e(result.exception)
        }
        else -> {}
    }
}
