/*
 * Calls the list endpoint with query parameters and returns a NetworkResult, so HTTP failures and
 * thrown exceptions come back as Error values and do not propagate.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

// PrireRoRepository.safeApiCall as used by getListResponse
suspend fun listResponseSafeApiCall(
    repository: PrireRoRepository,
    path: String,
    queryParams: Map<String, String>
): NetworkResult<List<*>> {
    return try {
        val response =
            repository.apiService.fetchListWithHeaders(path, queryParams)
        // The body is asserted non-null, so a null success body throws and the catch below turns
        // it into an Error.
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // For a non-2xx status, the error body text becomes the IOException message, paired
            // with the HTTP status code.
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
