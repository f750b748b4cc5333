/*
 * Turns an is-live flag into state flags: not live on a finished stream marks the session ended,
 * live asks for a reconnect, and not live on any other state changes nothing.
 */
package com.prirero.android.domain.data.livestream

import com.prirero.android.domain.model.livestream.LiveStream
import kotlinx.coroutines.flow.update

internal suspend fun LiveStreamRepositoryImpl.handleIsLiveFromId3(
    isLive: Boolean
) {
    if (!isLive && LiveStream.State.FINISHED == liveStreamState.value.stream?.state) {
        stateFlow.update {
            it.copy(hasLiveSessionEnded = true)
        }
        return
    }

    if (isLive) {
        stateFlow.update {
            it.copy(shouldReconnect = true)
        }
    }
}
