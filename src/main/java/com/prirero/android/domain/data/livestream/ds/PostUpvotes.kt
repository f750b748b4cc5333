/*
 * Sends question upvotes and downvotes for a live stream in one request and converts the reply or
 * any failure into a NetworkResult.
 */
package com.prirero.android.domain.data.livestream.ds

import api.LiveStreamApi
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun postUpvotes(
    event: PrireRoEvent,
    liveStreamId: String,
    upvotes: List<*>,
    downvotes: List<*>,
    service: LiveStreamApi,
): NetworkResult<*> {
    val response = try {
        val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/questions/vote".format(event.eid, liveStreamId)
        // Both lists go into one map under "upvotes" and "downvotes", and both keys are always
        // sent even when a list is empty.
        service.postEventData(url, mapOf("upvotes" to upvotes, "downvotes" to downvotes))
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
    return try {
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // Non-success replies keep their HTTP status code alongside the error body text.
            NetworkResult.Error(
                IOException(response.errorBody()?.string()), response.raw().code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
