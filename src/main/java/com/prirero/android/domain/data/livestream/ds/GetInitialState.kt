/*
 * Loads the initial state of one live stream under an event and wraps it in a NetworkResult. A
 * thrown request returns early, and a non-success code becomes an Error.
 */
package com.prirero.android.domain.data.livestream.ds

import api.LiveStreamApi
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun getInitialState(
    event: PrireRoEvent,
    liveStreamId: String,
    service: LiveStreamApi,
): NetworkResult<*> {
    val response = try {
        service.fetchInitialState(
            event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/initial-state".format(event.eid, liveStreamId)
        )
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
    return try {
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // The error body text becomes the IOException message, paired with the raw HTTP
            // status, so a 404 yields Error(IOException(body), 404).
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code,
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
