/*
 * Posts a claps count for one live stream of the active event and returns the body or an Error
 * result.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.sendReactionsCall(claps: Int, streamId: String):NetworkResult<Any?>{
    try {
        val requestBody: MutableMap<String, Int> = mutableMapOf("claps" to claps)

        // With nodeUrl "host", eid E and streamId S, this gives
        // host/api/v1/eid/E/log/live-stream/S/reactions. A trailing slash on nodeUrl would appear
        // doubled.
        val requestUrl = activeEvent.nodeUrl +
                String.format("/api/v1/eid/%s/log/live-stream/%s/reactions", activeEvent.eid, streamId)

        return apiService.postWithDefaultHeaders(requestUrl, requestBody).let { response ->
            when {
                response.isSuccessful -> NetworkResult.Success(response.body()!!)
                else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        }
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
}
