/*
 * Submits PDF annotation data as a map body to the given url and turns the response into a
 * NetworkResult of PdfAnnotationAnswer.
 */
package com.prirero.android.domain

import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun PrireRoRepository.postSavePdfAnnotationsCall(
        url: String,
        body: Map<String, Any>
): NetworkResult<PdfAnnotationAnswer> {
    try {
        return apiService.submitPdfAnswer(url, body).let { response ->
            when {
                // A successful response with no body makes !! throw, and the catch reports that as
                // an Error.
                response.isSuccessful -> NetworkResult.Success(response.body()!!)
                else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        }
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
}
