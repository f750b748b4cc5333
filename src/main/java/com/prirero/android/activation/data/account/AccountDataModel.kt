/*
 * Builds one JSON POST request per account or invitation-token endpoint by appending a fixed path
 * to ApiConfig.getBaseUrl(). It passes that request and the caller's arguments to the wrapped data
 * source and returns the source's LiveData unchanged. The model keeps no state, so its calls can
 * come in any order.
 */
package com.prirero.android.activation.data.account

import androidx.lifecycle.LiveData
import app.branding.ApiConfig
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.api.JsonPostRequest

class AccountDataModel<T : AccountDataSource>(
    private val dataSource: T
) {

    /**
     * Every call builds a new request, so the base URL is read again each time. Here and in each
     * method below, the second JsonPostRequest argument is null.
     */
    fun signIn(
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): LiveData<*> =
        dataSource.singIn(
            JsonPostRequest(ApiConfig.getBaseUrl() + "account/signin", null),
            email,
            password,
            branding,
            scheme
        )

    fun signUp(
        email: String,
        password: String,
        branding: String,
        scheme: String
    ) =
        dataSource.singUp(
            JsonPostRequest(ApiConfig.getBaseUrl() + "account/signup", null),
            email,
            password,
            branding,
            scheme
        )

    fun checkExists(
        email: String,
        appSchemeId: String,
        appBranding: String
    ) =
        dataSource.checkExists(
            JsonPostRequest(ApiConfig.getBaseUrl() + "account/exists", null),
            email,
            appSchemeId,
            appBranding
        )

    fun validateTokenInvitation(emailPinRequestData: EmailPinRequestData, version: Int) = dataSource.validateTokenInvitation(
        JsonPostRequest(ApiConfig.getBaseUrl() + "tokens/invitations/validate", null),
        emailPinRequestData,
        version
    )

    fun revokeTokenInvitation(token: String) = dataSource.revokeTokenInvitation(JsonPostRequest(ApiConfig.getBaseUrl() + "tokens/invitations/revoke", null), token)
}
