/*
 * Sends an event to the given path with token and query maps, and returns the parsed PrireRoEvent,
 * or an Error, as a NetworkResult.
 */
package com.prirero.android.domain

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun postActivationSafeApiCall(
    container: PrireRoRepository,
    path: String,
    tokenMap: Map<String, Any>,
    queryMap: Map<String, Any>
): NetworkResult<PrireRoEvent> {
    return try {
        val response = container.apiService.sendEvent(path, tokenMap, queryMap)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // An unsuccessful status keeps the error body text inside an IOException, alongside
            // the raw HTTP code.
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
