/*
 * Asks the server to revoke activation for an event by posting an empty map to that event's eid
 * URL with /revoke-activation appended.
 */
package com.prirero.android.domain

import com.prirero.android.api.ApiUrls
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.revokeActivationCall(event: PrireRoEvent): NetworkResult<Any?> {
    try {
        // The URL is built inside the try, so an exception from ApiUrls is also returned as an
        // Error rather than thrown.
        val finalUrl = ApiUrls.eidApiUrlBuilder(event.nodeUrl, event.eid)
                .append("/revoke-activation").toString()
        return apiService.postWithDefaultHeaders(finalUrl, emptyMap()).let { response ->
            when {
                response.isSuccessful -> NetworkResult.Success(response.body()!!)
                else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        }
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
}
