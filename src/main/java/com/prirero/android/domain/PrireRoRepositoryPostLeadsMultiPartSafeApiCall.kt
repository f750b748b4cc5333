/*
 * Uploads a lead part and a headers part as multipart to a path, and returns the reply or the
 * failure as a NetworkResult.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import okhttp3.MultipartBody

internal suspend fun postLeadsMultiPartSafeApiCall(
    container: PrireRoRepository,
    path: String,
    headersPart: MultipartBody.Part,
    leadPart: MultipartBody.Part
): NetworkResult<Any> {
    return try {
        val response = container.apiService.uploadAttachments(path, headersPart, leadPart)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // On a non-success status, the Error keeps both the error body text and the HTTP code.
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
