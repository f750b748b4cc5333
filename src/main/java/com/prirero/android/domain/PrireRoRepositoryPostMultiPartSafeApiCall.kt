/*
 * Uploads a headers part plus any number of file parts as multipart to a path, and returns the map
 * reply as a NetworkResult.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import okhttp3.MultipartBody

internal suspend fun postMultiPartSafeApiCall(
    container: PrireRoRepository,
    path: String,
    headersPart: MultipartBody.Part,
    fileParts: List<MultipartBody.Part>
): NetworkResult<Map<String, Any>> {
    return try {
        val response = container.apiService.uploadFiles(path, headersPart, fileParts)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        // Thrown exceptions, such as I/O errors or a null body at the !!, come back as an Error.
        NetworkResult.Error(e)
    }
}
