/*
 * Notifies the event's node that watching a live stream stopped. It returns nothing and catches
 * nothing, so exceptions reach the caller.
 */
package com.prirero.android.domain.data.livestream.ds

import api.LiveStreamApi
import com.prirero.android.domain.data.model.PrireRoEvent

suspend fun stopWatching(
    event: PrireRoEvent,
    liveStreamId: String,
    service: LiveStreamApi,
) {
    service.postVoid(event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/stop-watching".format(event.eid, liveStreamId))
}
