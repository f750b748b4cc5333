/*
 * Fetches one live stream's session data for an event, optionally with a session token, and
 * converts the response or any thrown exception into a NetworkResult.
 */
package com.prirero.android.domain.data.livestream.ds

import api.LiveStreamApi
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun getLiveSession(
    event: PrireRoEvent,
    liveStreamId: String,
    service: LiveStreamApi,
    sessionToken: String?,
): NetworkResult<*> {
    val response = try {
        val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s".format(event.eid, liveStreamId)
        // sessionToken may be null and is passed through unchanged to the service call.
        service.fetchLiveStream(url, sessionToken)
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
        // Catches failures while reading the response, including the non-null assertion on an
        // empty success body.
        NetworkResult.Error(e)
    }
}
