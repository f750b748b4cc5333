/*
 * Posts to a caller-given url with caller-given parameters and headers. The response body comes
 * back as Success, a failed response as an Error with its error body text and HTTP status, and any
 * thrown exception as an Error too.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.postResponseCall(
        url: String,
        queryParams: Map<String, Any>,
        headers: Map<String, Any>
): NetworkResult<Any?> {
    try {
        return apiService.postWithHeaders(url, queryParams, headers).let { response ->
            when {
                response.isSuccessful -> NetworkResult.Success(response.body()!!)
                else -> NetworkResult.Error(
                        IOException(response.errorBody()?.string()),
                        response.raw().code
                )
            }
        }
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
}
