package com.prirero.android.domain.data.livestream

import kotlinx.coroutines.launch

internal suspend fun LiveStreamRepositoryImpl.initStartWatching() {
    // With no analytics session id, start-watching is posted instead of pinging.
    if (analyticsManager.sessionId.isNullOrEmpty()) {
        postStartWatching()
    } else {
        scope.launch {
            pingViewers()
        }
    }
}
