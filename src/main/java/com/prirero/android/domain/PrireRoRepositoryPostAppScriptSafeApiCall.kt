/*
 * Posts parameters with headers to a path and returns the reply, or the failure, as a
 * NetworkResult.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun postAppScriptSafeApiCall(
    container: PrireRoRepository,
    useLongTimeout: Boolean,
    path: String,
    parameters: Any,
    headers: Map<String, String>
): NetworkResult<Any> {
    return try {
        // The flag swaps in the repository's long-timeout service in place of the default API
        // service.
        val apiService = if (useLongTimeout) container.longTimeoutService else container.apiService
        // Encoding runs inside the try, so a failure in buildRequestBody also returns an Error.
        val response = apiService.postWithHeaders(path, container.buildRequestBody(parameters), headers)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
