/*
 * Loads reactions for one live stream of the repository's active event and reports the outcome as
 * a NetworkResult.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Reactions
import java.io.IOException

suspend fun reactionsSafeApiCall(
    repository: PrireRoRepository,
    liveStreamId: String
) : NetworkResult<Reactions> {
    // Reading activeEvent is inside the try, so a failure there also becomes an Error.
    try {
        val nodeUrl = repository.activeEvent.nodeUrl
        val eventID = repository.activeEvent.eid
        // For example, eid "e1" and stream "s9" give /api/v1/eid/e1/log/live-stream/s9/reactions,
        // which is appended to nodeUrl.
        val path = String.format("/api/v1/eid/%s/log/live-stream/%s/reactions", eventID, liveStreamId)
        val response =
            repository.apiService.fetchReactions(nodeUrl + path)
        return if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
}
