/*
 * Maps a connection event to an action string and sends it through broadcastManager as the
 * STATE_EXTRA of an intent with a fixed action.
 */
package com.prirero.android.offline

import android.content.Intent
import app.network.interceptor.ConnectionEvent
import app.network.interceptor.ContentState
import text.StringTable

/** Broadcasts lost and regained connection events; other events are ignored. */
internal fun ConnectionStateProvider.broadcastConnectionEvent(event: ConnectionEvent) {
    // The else branch returns, so other events create and send no intent.
    val action: String = when (event) {
        ContentState.FIRST -> StringTable.get(909)
        ContentState.THIRD -> "STATE_CONNECTION_REGAINED"
        else -> return
    }

    val intent = Intent("com.prirero.android.services.CONNECTIVITY_MESSAGE")
    intent.putExtra("STATE_EXTRA", action)
    broadcastManager.sendBroadcast(intent)
}
