/*
 * Fetches node info with query values of any type and wraps the result in a NetworkResult.
 */
package com.prirero.android.domain

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun nodeInfoSafeApiCall(
    repository: PrireRoRepository,
    path: String,
    queryParams: Map<String, Any>
): NetworkResult<NodeInfo> {
    return try {
        val response = repository.apiService.fetchNodeInfo(path, queryParams)
        if (response.isSuccessful) {
            // A null success body throws here and ends in the catch below.
            NetworkResult.Success(response.body()!!)
        } else {
            // The error body text and the HTTP status code are kept for the caller.
            NetworkResult.Error(IOException(response.errorBody()?.string()),
                response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
