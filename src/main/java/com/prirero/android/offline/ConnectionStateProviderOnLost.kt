package com.prirero.android.offline

import app.network.interceptor.ContentState

/** Emits [ContentState.FIRST] once the network is lost. */
internal suspend fun ConnectionStateProvider.onLost() {
    // FIRST is the other state broadcastConnectionEvent sends as a broadcast.
    connectionEventSource.emit(ContentState.FIRST)
}
