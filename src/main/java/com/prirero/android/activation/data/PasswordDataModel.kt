package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.api.JsonPostRequest
import com.prirero.android.models.result.NetworkResult
import app.branding.ApiConfig

/**
 * Each call builds its endpoint URL from ApiConfig.baseUrl() when it runs and hands the request
 * to the data source. The second JsonPostRequest argument is always null here.
 */
class PasswordDataModel<T : PasswordDataSource>(
    private val dataSource: T
) {

    fun resetPassword(email: String, appSchemeId: String, appBranding: String): LiveData<NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        return dataSource.resetPassword(
            JsonPostRequest(ApiConfig.baseUrl() + "account/password/reset", null),
            email, appSchemeId, appBranding
        )
    }

    fun changePassword(token: String, newPassword: String): LiveData<NetworkResult<DsAccountLoginRecoveryResponse>> {
        return dataSource.changePassword(
            JsonPostRequest(ApiConfig.baseUrl() + "account/password/change", null),
            token, newPassword
        )
    }

    fun checkPasswordStrength(password: String): LiveData<NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        return dataSource.checkPasswordStrength(
            JsonPostRequest(ApiConfig.baseUrl() + "account/password/check", null),
            password
        )
    }
}
