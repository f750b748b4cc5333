/*
 * Declares the backend calls the account model delegates to. Each one takes a ready-built
 * JsonPostRequest plus the values to send, and returns LiveData whose element type is left open,
 * so each caller must know what a given call emits.
 */
package com.prirero.android.activation.data.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.api.JsonPostRequest

interface AccountDataSource {

    fun singIn(
        request: JsonPostRequest,
        email: String,
        password: String,
        baseBrandingUrl: String,
        appSchemeId: String
    ): LiveData<*>

    fun singUp(
        request: JsonPostRequest,
        email: String,
        password: String,
        baseBrandingUrl: String,
        appSchemeId: String
    ): LiveData<*>

    fun checkExists(
        request: JsonPostRequest,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<*>

    fun validateTokenInvitation(request: JsonPostRequest, emailPinRequestData: EmailPinRequestData, version: Int): LiveData<*>

    fun revokeTokenInvitation(request: JsonPostRequest, tokenValidation: String): LiveData<*>
}
