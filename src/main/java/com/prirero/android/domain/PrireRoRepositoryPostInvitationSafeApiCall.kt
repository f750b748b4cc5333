/*
 * Sends an invitation token to the branding URL and wraps the reply in a NetworkResult.
 */
package com.prirero.android.domain

import com.prirero.android.api.ApiUrls
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal suspend fun postInvitationSafeApiCall(
    container: PrireRoRepository,
    invitationToken: String
): NetworkResult<Any> {
    return try {
        // A null branding URL throws at the !! and is caught below as an Error; the token goes in
        // a one-entry map keyed invitationToken.
        val response = container.apiService.sendInvitation(
            ApiUrls.brandingUrl()!!,
            mapOf("invitationToken" to invitationToken)
        )
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
