package com.prirero.android.offline

import app.network.interceptor.ContentState

/** Emits [ContentState.THIRD] once the network becomes available. */
internal suspend fun ConnectionStateProvider.onAvailable() {
    // broadcastConnectionEvent sends THIRD as the STATE_CONNECTION_REGAINED broadcast.
    connectionEventSource.emit(ContentState.THIRD)
}
