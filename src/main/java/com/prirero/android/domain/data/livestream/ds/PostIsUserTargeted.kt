/*
 * Posts target and exception lists to the event's targeting check endpoint and returns the reply
 * body or an Error as a NetworkResult.
 */
package com.prirero.android.domain.data.livestream.ds

import api.LiveStreamApi
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun postIsUserTargeted(
    event: PrireRoEvent,
    targets: List<*>,
    exceptions: List<*>,
    service: LiveStreamApi,
): NetworkResult<*> {
    val response = try {
        // Only the event id goes into the path, and the URL ends with a trailing slash, unlike the
        // other endpoints here.
        val url = event.nodeUrl + "/api/v1/eid/%s/targeting/is-targeted/".format(event.eid)
        // Both lists are sent in one map under "targets" and "exceptions", and empty lists are
        // still included.
        service.postForMap(url, mapOf("targets" to targets, "exceptions" to exceptions))
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
    return try {
        if (response.isSuccessful) {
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
