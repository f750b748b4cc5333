/*
 * Submits answers for one poll within a live stream and reports the server's reply as a
 * NetworkResult, mapping thrown exceptions and non-success responses to Error.
 */
package com.prirero.android.domain.data.livestream.ds

import api.LiveStreamApi
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun postPollingVote(
    event: PrireRoEvent,
    liveStreamId: String,
    pollId: String,
    answers: List<*>,
    service: LiveStreamApi,
): NetworkResult<*> {
    val response = try {
        // The three placeholders are filled in order with eid, liveStreamId and pollId, for
        // example ".../live-stream/s1/poll/p2".
        val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/poll/%s".format(event.eid, liveStreamId, pollId)
        // The answers list is wrapped under the single key "answers".
        service.submitPollExecution(url, mutableMapOf("answers" to answers))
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
