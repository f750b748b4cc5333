/*
 * Downloads a raw response body for a URL with the given headers through the repository, and turns
 * every outcome into a NetworkResult rather than letting it throw.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import webview.WebviewRepository

import okhttp3.ResponseBody
import java.io.IOException

suspend fun getWebViewResponseSafeCall(
    webviewRepository: WebviewRepository,
    url: String,
    headers: Map<String, Any>
): NetworkResult<ResponseBody> {

    return try {
        val response = webviewRepository.repository.downloadRaw(url, headers)

        if (response.isSuccessful) {
            // A null body would throw here and be caught below as an Error.
            NetworkResult.Success(response.body()!!)
        } else {
            val errorMessageWithCode = response.errorBody()?.string()
            // The error body text becomes the exception message; the HTTP status travels
            // separately.
            NetworkResult.Error(IOException(errorMessageWithCode), response.raw().code)
        }
    } catch (exception: Exception) {
        // Network or parsing failures carry no status code.
        NetworkResult.Error(exception)
    }
}
