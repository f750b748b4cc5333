package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import api.PrireRoApi
import java.io.IOException

/**
 * Network call with a query map; wraps response body or error in NetworkResult.Success/Error.
 */
internal suspend fun updateDatabaseFetch(
    api: PrireRoApi,
    path: String,
    queryMap: Map<String, String>?
): NetworkResult<Any> {
    return try {
        // Unlike the post call, a null query map is not replaced, so the call fails as an Error.
        val response = api.fetchWithHeaders(path, queryMap!!)
        if (response.isSuccessful) {
            // A null body on success throws here and is caught below as an Error.
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (exception: Exception) {
        NetworkResult.Error(exception)
    }
}
