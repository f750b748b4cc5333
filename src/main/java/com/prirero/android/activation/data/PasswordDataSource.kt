package com.prirero.android.activation.data

import androidx.lifecycle.k0_2
import com.prirero.android.api.JsonPostRequest
import com.prirero.android.models.result.NetworkResult

/**
 * Each method gets a request already aimed at its endpoint, followed by the values for that call.
 */
interface PasswordDataSource {

    fun resetPassword(request: JsonPostRequest, email: String, appSchemeId: String, appBranding: String): k0_2<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>

    fun changePassword(request: JsonPostRequest, token: String, newPassword: String): k0_2<NetworkResult<DsAccountLoginRecoveryResponse>>

    fun checkPasswordStrength(request: JsonPostRequest, password: String): k0_2<NetworkResult<DsAccountLoginPasswordCheckResponse>>
}
