/*
 * Tells the event's node that watching a live stream has started, sending no request body, and
 * wraps the reply in a NetworkResult.
 */
package com.prirero.android.domain.data.livestream.ds

import api.LiveStreamApi
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun postStartWatching(
    event: PrireRoEvent,
    liveStreamId: String,
    service: LiveStreamApi,
): NetworkResult<*> {
    val response = try {
        val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/start-watching".format(event.eid, liveStreamId)
        // Only the URL is passed, so this call carries no payload.
        service.postInteraction(url)
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
    return try {
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()), response.raw().code
            )
        }
    } catch (e: Exception) {
        // Any exception while reading the response, such as a null success body, becomes an Error
        // without a status code.
        NetworkResult.Error(e)
    }
}
