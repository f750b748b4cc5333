/*
 * Posts an empty body to the given url with a fixed scheme header and the device's language tag,
 * and wraps the parsed code or the failure in a NetworkResult.
 */
package com.prirero.android.domain

import com.prirero.android.activation.data.PublicActivationCode
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.util.Locale

suspend fun PrireRoRepository.postPublicActivationCodeCall(url: String?): NetworkResult<PublicActivationCode> {
    try {
        val emptyBody: Map<String, Any> = emptyMap()
        val headers = mapOf(
                "scheme" to "jnj",
                "Accept-Language" to Locale.getDefault().toLanguageTag()
        )
        // A null url makes !! throw here, and the catch below returns that as an Error built from
        // the exception alone.
        return apiService.activatePublicCode(url!!, emptyBody, headers).let { response ->
            when {
                response.isSuccessful -> NetworkResult.Success(response.body()!!)
                else -> NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        }
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
}
