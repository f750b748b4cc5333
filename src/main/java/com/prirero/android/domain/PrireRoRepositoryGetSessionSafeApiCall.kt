/*
 * Fetches a string-keyed map from the API service for a path and query, and reports success or
 * failure as a NetworkResult.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun getSessionSafeApiCall(
    container: PrireRoRepository,
    path: String,
    query: Map<String, String>
): NetworkResult<Map<String, Any>> {
    return try {
        val response = container.apiService.fetchMapWithHeaders(path, query)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        // Network failures and the exception thrown at the !! on a null success body both end up
        // here as an Error.
        NetworkResult.Error(e)
    }
}
