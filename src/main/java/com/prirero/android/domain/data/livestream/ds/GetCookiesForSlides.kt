/*
 * Fetches signed-asset data for one event asset from the event's node and wraps it in a
 * NetworkResult, so callers receive Error values rather than exceptions.
 */
package com.prirero.android.domain.data.livestream.ds

import api.LiveStreamApi
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun getCookiesForSlides(
    event: PrireRoEvent,
    assetId: String,
    service: LiveStreamApi,
): NetworkResult<*> {
    val response = try {
        val url = event.nodeUrl + "/api/v1/eid/%s/signed-assets/%s".format(event.eid, assetId)
        val r = service.fetchStreamStatus(url)
        r
    } catch (e: Exception) {
        // Returning here skips all response handling when the request itself throws.
        return NetworkResult.Error(e)
    }
    return try {
        if (response.isSuccessful) {
            // A null body throws here and is caught below, becoming an Error.
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()), response.raw().code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
