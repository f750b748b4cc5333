/*
 * Fetches a PDF annotation document from a path with no query parameters and maps the outcome to a
 * NetworkResult.
 */
package com.prirero.android.domain

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.models.pdf.PdfAnnotationDocument
import java.io.IOException

suspend fun pdfAnnotationDocumentSafeApiCall(
    repository: PrireRoRepository,
    path: String
): NetworkResult<PdfAnnotationDocument> {
    return try {
        val response = repository.apiService.fetchPdfDocument(path)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // A non-2xx response keeps its error text and HTTP status.
            NetworkResult.Error(IOException(response.errorBody()?.string()),
                response.raw().code)
        }
    } catch (e: Exception) {
        // Thrown exceptions, including a null success body, end here with no status code passed.
        NetworkResult.Error(e)
    }
}
