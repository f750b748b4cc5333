/*
 * Posts a caller body to a URL together with a map the repository builds from the path, and
 * reports success, HTTP failure or thrown exception as a NetworkResult.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import webview.WebviewRepository

import java.io.IOException

suspend fun postWebViewResponseSafeCall(
    webviewRepository: WebviewRepository,
    url: String,
    path: String,
    body: Map<String, Any>
): NetworkResult<Any?> {

    return try {
        // Inside the try, so a failure while building the map also becomes an Error.
        val bodyMap = webviewRepository.createBodyMap(path)
        val response = webviewRepository.repository.postRaw(url, bodyMap, body)

        if (response.isSuccessful) {
            // A null body throws and ends up in the catch below.
            NetworkResult.Success(response.body()!!)
        } else {
            val errorMessageWithCode = response.errorBody()?.string()
            // Non-2xx responses keep both the server's error text and the status code.
            NetworkResult.Error(IOException(errorMessageWithCode), response.raw().code)
        }
    } catch (exception: Exception) {
        NetworkResult.Error(exception)
    }
}
