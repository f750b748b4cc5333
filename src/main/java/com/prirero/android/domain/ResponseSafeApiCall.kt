/*
 * Performs the generic fetch with string query parameters and wraps it in a NetworkResult whose
 * payload type is left open, unlike the list variant that types the body as a list.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

// PrireRoRepository.safeApiCall as used by getResponse
suspend fun responseSafeApiCall(
    repository: PrireRoRepository,
    path: String,
    queryParams: Map<String, String>
): NetworkResult<*> {
    return try {
        val response =
            repository.apiService.fetchWithHeaders(path, queryParams)
        if (response.isSuccessful) {
            // A null success body throws here and the catch below returns it as an Error.
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: java.lang.Exception) {
        NetworkResult.Error(e)
    }
}
