/*
 * Without an analytics session id it posts start-watching at once; with one it starts the viewer
 * ping loop in a new coroutine on scope.
 */
package com.prirero.android.domain.data.livestream

import analytics.AnalyticsConfig
import kotlinx.coroutines.launch

internal suspend fun LiveStreamRepositoryImpl.initStartWatching() {
    if (AnalyticsConfig.instance.sessionId.isNullOrEmpty()) {
        handleInteractions(true, 0L, null)
    } else {
        scope.launch {
            pingViewers()
        }
    }
}
