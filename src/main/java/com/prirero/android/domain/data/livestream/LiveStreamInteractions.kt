/*
 * Runs a repeating interaction loop on the repository's coroutine scope. Each pass waits interval
 * ms and stops once isWatching is false. Otherwise it posts the optional interaction and, unless
 * useWebSocketsOnly is set, fetches poll and Q&A data without slides. After the loop ends it calls
 * stopWatching.
 */
package com.prirero.android.domain.data.livestream

import com.prirero.android.ui.livestream.model.Interaction
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

interface LiveStreamInteractions {
    fun handleInteractions(useWebSocketsOnly: Boolean = false, interval: Long = 0L, interaction: Interaction? = null) {
        (this as LiveStreamRepositoryImpl).coroutineScope.launch {
            while (true) {
                delay(interval)

                // This is checked after the delay, so leaving can lag by up to one interval.
                if (!isWatching) break
                interaction?.let { interactionModel ->
                    liveStreamRemoteDataSource.createLiveStreamInteraction(activeEvent, interactionModel)
                }

                if (!useWebSocketsOnly) {
                    fetchRealTimeData(
                        fetchPollRequired = true,
                        fetchSlidesRequired = false,
                        fetchQnARequired = true
                    )
                }
            }
            liveStreamRemoteDataSource.stopWatching(activeEvent, stream.streamId)
        }
    }

    fun handleInteractionsFlag(withQaAndPoll: Boolean) =
        (this as LiveStreamRepositoryImpl).fetchLiveStream(useWebSocketsOnly = withQaAndPoll)
}
