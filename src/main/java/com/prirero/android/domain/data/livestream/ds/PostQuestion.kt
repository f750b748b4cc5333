/*
 * Posts a question text with an anonymity flag to a live stream's questions endpoint. It turns the
 * reply, or any exception thrown while sending or reading it, into a NetworkResult.
 */
package com.prirero.android.domain.data.livestream.ds

import api.LiveStreamApi
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun postQuestion(
    event: PrireRoEvent,
    liveStreamId: String,
    question: String,
    anonymous: Boolean,
    service: LiveStreamApi,
): NetworkResult<*> {
    val response = try {
        val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/questions".format(event.eid, liveStreamId)
        // The body map carries "question" and "anonymous", and the Boolean is sent as is, so false
        // is included too.
        service.postForObject(url, mutableMapOf("question" to question, "anonymous" to anonymous))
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
        NetworkResult.Error(e)
    }
}
