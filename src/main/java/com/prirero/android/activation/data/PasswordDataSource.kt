/*
 * Contract for the password reset, change and strength-check calls. Each call takes a prepared
 * JsonPostRequest plus its own fields and returns LiveData wrapping a NetworkResult.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.api.JsonPostRequest
import com.prirero.android.models.result.NetworkResult

interface PasswordDataSource {

    /**
     * Reset needs the email along with the app scheme id and branding.
     */
    fun resetPassword(request: JsonPostRequest, email: String, appSchemeId: String, appBranding: String): LiveData<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>

    fun changePassword(request: JsonPostRequest, token: String, newPassword: String): LiveData<NetworkResult<DsAccountLoginRecoveryResponse>>

    fun checkPasswordStrength(request: JsonPostRequest, password: String): LiveData<NetworkResult<DsAccountLoginPasswordCheckResponse>>
}
