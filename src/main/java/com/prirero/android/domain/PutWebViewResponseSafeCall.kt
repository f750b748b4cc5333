/*
 * Sends an update for a URL, combining a path-derived map from the repository with the caller's
 * body, and maps every outcome to a NetworkResult.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import webview.WebviewRepository

import java.io.IOException

suspend fun putWebViewResponseSafeCall(
    webviewRepository: WebviewRepository,
    url: String,
    path: String,
    body: Map<String, Any>
): NetworkResult<Any?> {

    return try {
        val bodyMap = webviewRepository.createBodyMap(path)
        // Same shape as the post call, but routed through updateResource.
        val response = webviewRepository.repository.updateResource(url, bodyMap, body)

        if (response.isSuccessful) {
            // A missing body throws and is turned into an Error by the catch.
            NetworkResult.Success(response.body()!!)
        } else {
            val errorMessageWithCode = response.errorBody()?.string()
            NetworkResult.Error(IOException(errorMessageWithCode), response.raw().code)
        }
    } catch (exception: Exception) {
        // Thrown exceptions become an Error without a status code.
        NetworkResult.Error(exception)
    }
}
