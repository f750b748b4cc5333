/*
 * Sends password-related JSON POST requests (change password, check strength, reset by email) and
 * reports each outcome as LiveData of NetworkResult. Each public operation creates a
 * MutableLiveData and launches a coroutine in AppContainer.scope. That coroutine posts Loading,
 * then on the I/O dispatcher builds the request with the matching build method, executes it
 * through the given JsonPostRequest, and hands the response to the inherited handleResponse with
 * the matching parse function. The LiveData is returned before the request finishes, so callers
 * must observe it instead of reading its value right away.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.services.AppContainer

import com.prirero.android.api.JsonPostRequest
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.modules.BaseNetworkDataSource
import com.prirero.android.utils.JsonMapperProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class PasswordNetworkDataSource constructor(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseNetworkDataSource(uiDispatcher, ioDispatcher), PasswordDataSource {

    /**
     * Reads the whole body into memory with bytes() and maps the JSON onto the response type. A
     * malformed body throws here, and the caller's catch turns that into NetworkResult.Error.
     */
    private fun parseDsAccountLoginPasswordCheckResponse(responseBody: ResponseBody): DsAccountLoginPasswordCheckResponse {
        return JsonMapperProvider.getMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordCheckResponse::class.java)
    }

    private fun parseDsAccountLoginPasswordRecoveryResponse(responseBody: ResponseBody): DsAccountLoginPasswordRecoveryResponse {
        return JsonMapperProvider.getMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordRecoveryResponse::class.java)
    }

    private fun parseDsAccountLoginRecoveryResponse(responseBody: ResponseBody): DsAccountLoginRecoveryResponse {
        return JsonMapperProvider.getMapper().readValue(responseBody.bytes(), DsAccountLoginRecoveryResponse::class.java)
    }

    fun buildChangePassword(
        remoteUrlLoader: JsonPostRequest,
        token: String,
        newPassword: String
    ): Request {
        // linkedMapOf keeps insertion order, so the parameters reach buildRequest in this
        // order.
        val jsonParams = linkedMapOf(
            "token" to token,
            "newPassword" to newPassword
        )
        return remoteUrlLoader.buildRequest(jsonParams)
    }

    fun buildCheckPasswordStrength(
        remoteUrlLoader: JsonPostRequest,
        password: String
    ): Request {
        val jsonParams = linkedMapOf("password" to password)
        return remoteUrlLoader.buildRequest(jsonParams)
    }

    fun buildResetPassword(
        remoteUrlLoader: JsonPostRequest,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): Request {
        // The JSON keys differ from the parameter names: appBranding is sent as "branding" and
        // appSchemeId as "scheme", and they are inserted in that order.
        val jsonParams = linkedMapOf(
            "email" to email,
            "branding" to appBranding,
            "scheme" to appSchemeId
        )

        return remoteUrlLoader.buildRequest(jsonParams)
    }

    /**
     * Uses the token and new password to build and send the request, and delivers the parsed
     * DsAccountLoginRecoveryResponse as Success.
     */
    override fun changePassword(
        remoteUrlLoader: JsonPostRequest,
        token: String,
        newPassword: String
    ): LiveData<NetworkResult<DsAccountLoginRecoveryResponse>> {
        val result = MutableLiveData<NetworkResult<DsAccountLoginRecoveryResponse>>()

        AppContainer.scope.launch {
            // postValue is used because this may run off the main thread. LiveData delivers only
            // the latest posted value, so if the result is posted before the main thread handles
            // Loading, observers may never see Loading.
            result.postValue(NetworkResult.Loading)

            val networkResult = withContext(ioDispatcher) {
                // Declared outside the try so the catch can read its status code. It stays null if
                // building or executing the request throws, and the Error then carries a null
                // code.
                var response: Response? = null
                try {
                    val request = buildChangePassword(remoteUrlLoader, token, newPassword)
                    response = remoteUrlLoader.execute(request)

                    // If execute returns null, the !! throws, and the catch below reports an Error
                    // with no status code.
                    NetworkResult.Success(
                        data = handleResponse(response!!, ::parseDsAccountLoginRecoveryResponse)
                    )
                } catch (error: Throwable) {
                    // Any failure, whether network, parsing or something raised by handleResponse,
                    // becomes an Error here instead of reaching the coroutine scope.
                    NetworkResult.Error(error, response?.code)
                }
            }

            // Runs back on the scope's dispatcher after withContext returns, and posts exactly one
            // terminal value, Success or Error, after Loading.
            result.postValue(networkResult)
        }

        return result
    }

    /**
     * Uses the same Loading, then Success or Error flow as changePassword, but sends only the
     * password and parses a DsAccountLoginPasswordCheckResponse.
     */
    override fun checkPasswordStrength(remoteUrlLoader: JsonPostRequest, password: String): LiveData<NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        val result = MutableLiveData<NetworkResult<DsAccountLoginPasswordCheckResponse>>()

        AppContainer.scope.launch {
            result.postValue(NetworkResult.Loading)

            val networkResult = withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    val request = buildCheckPasswordStrength(remoteUrlLoader, password)
                    response = remoteUrlLoader.execute(request)

                    NetworkResult.Success(
                        data = handleResponse(response!!, ::parseDsAccountLoginPasswordCheckResponse)
                    )
                } catch (error: Throwable) {
                    NetworkResult.Error(error, response?.code)
                }
            }

            result.postValue(networkResult)
        }

        return result
    }

    /**
     * Uses the same flow again, sending the email, branding and scheme, and parses a
     * DsAccountLoginPasswordRecoveryResponse.
     */
    override fun resetPassword(
        remoteUrlLoader: JsonPostRequest,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        val result = MutableLiveData<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>()

        AppContainer.scope.launch {
            result.postValue(NetworkResult.Loading)

            val networkResult = withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    val request = buildResetPassword(remoteUrlLoader, email, appSchemeId, appBranding)
                    response = remoteUrlLoader.execute(request)

                    NetworkResult.Success(
                        data = handleResponse(response!!, ::parseDsAccountLoginPasswordRecoveryResponse)
                    )
                } catch (error: Throwable) {
                    NetworkResult.Error(error, response?.code)
                }
            }

            result.postValue(networkResult)
        }

        return result
    }
}
