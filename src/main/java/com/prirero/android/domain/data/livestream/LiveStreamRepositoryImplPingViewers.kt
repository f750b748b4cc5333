/*
 * Tracks a waiting analytics event every 30 seconds while the stream is pending.
 */
package com.prirero.android.domain.data.livestream

import analytics.AnalyticsConfig
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun LiveStreamRepositoryImpl.pingViewers() {
    if (liveStreamState.value.stream?.state == LiveStream.State.PENDING) {
        val analyticsEvent = PrireRoAnalyticsEvent(
            "waiting",
            liveStreamId,
            "live_stream"
        )

        AnalyticsConfig.instance.track(analyticsEvent)

        delay(30 * 1000)

        // Each round relaunches itself on scope after the wait, so the loop stops at the first
        // check where the stream is no longer pending.
        scope.launch {
            pingViewers()
        }
    }
}
