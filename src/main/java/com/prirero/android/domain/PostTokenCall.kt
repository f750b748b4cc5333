/*
 * Registers a push token by posting body parameters and headers to the given url, and returns the
 * body or an Error with the status code.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.postTokenCall(
        url: String,
        bodyParams: Map<String, Any>,
        headers: Map<String, Any>): NetworkResult<Any?> {

    // The try is an expression, so the Error from the catch becomes the function's result.
    return try {
        apiService.registerPushToken(url, bodyParams, headers).let { response ->
            when {
                response.isSuccessful -> NetworkResult.Success(response.body()!!)
                else -> NetworkResult.Error(IOException(response.errorBody()?.string()),
                        response.raw().code)
            }
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
