/*
 * Posts stop-watching for a stream of the active event. Errors are not caught here and reach the
 * caller.
 */
package com.prirero.android.domain

internal suspend fun PrireRoRepository.stopWatchingCall(streamId: String) {
    val event = activeEvent
    apiService.postVoid("${event.nodeUrl}/api/v1/eid/${event.eid}/live-stream/${streamId}/stop-watching")
}
