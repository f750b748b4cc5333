/*
 * Sends a POST to the given path through the API and returns a NetworkResult, so failures come
 * back as an Error value instead of a thrown exception.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import api.PrireRoApi
import java.io.IOException

/**
 * Network call with query map and headers; wraps response body or error in NetworkResult.Success/Error.
 */
internal suspend fun updateDatabasePost(
    api: PrireRoApi,
    path: String,
    queryMap: Map<String, String>?,
    headers: Map<String, String>?
): NetworkResult<Any> {
    return try {
        // A null query map is sent as empty, but null headers throw here, and the catch below
        // turns that into an Error.
        val response = api.postWithHeaders(path, queryMap ?: emptyMap(), headers!!)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // A non-success reply keeps the error body text and the HTTP status code.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (exception: Exception) {
        NetworkResult.Error(exception)
    }
}
