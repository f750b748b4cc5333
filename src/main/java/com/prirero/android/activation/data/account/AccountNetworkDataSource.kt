/*
 * Wraps account and invitation HTTP calls as LiveData streams. Each override creates a
 * MutableLiveData and launches on AppContainer.scope. It posts Loading, then moves to ioDispatcher
 * to build an OkHttp Request with a build helper and run it through the given JsonPostRequest. The
 * Response goes to the base handleResponse with a Jackson parser for the expected type. A thrown
 * error becomes NetworkResult.Error carrying the HTTP code when a response arrived, and the final
 * result is posted to the same LiveData. validateTokenInvitation also passes an error handler that
 * reads a ServiceErrorInfo body and picks the outcome by the returned object's type.
 */
package com.prirero.android.activation.data.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.api.JsonPostRequest
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.modules.BaseNetworkDataSource
import com.prirero.android.utils.JsonMapperProvider
import app.services.AppContainer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import app.branding.appendQueryParams

/**
 * The dispatchers default to Main and IO and are handed to BaseNetworkDataSource; callers can pass
 * others. Only ioDispatcher is used here, and it runs the blocking execute call.
 */
class AccountNetworkDataSource constructor(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO

) : BaseNetworkDataSource(uiDispatcher, ioDispatcher), AccountDataSource {
    override fun checkExists(
        remoteUrlLoader: JsonPostRequest,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<NetworkResult<DsPrireRoAccountExistsResponse>> {
        // The LiveData is returned at once, before any network work runs. postValue is used rather
        // than setValue because postValue is valid from whatever thread AppContainer.scope runs
        // on.
        val result = MutableLiveData<NetworkResult<DsPrireRoAccountExistsResponse>>()
        AppContainer.scope.launch {
            result.postValue(NetworkResult.Loading)
            val res = withContext(ioDispatcher) {
                // Declared outside the try so the catch can report response?.code. If execute
                // throws, the response stays null and the error carries no code.
                var response: Response? = null
                try {
                    val request = buildCheckExistsRequest(
                        remoteUrlLoader,
                        email, appSchemeId, appBranding
                    )
                    response = remoteUrlLoader.execute(request)
                    val apiResponse =
                        handleResponse(response!!, parse = { parseDsPrireRoAccountExistsResponse(it) })
                    NetworkResult.Success(apiResponse)
                } catch (e: Throwable) {
                    NetworkResult.Error(e, response?.code)
                }
            }
            result.postValue(res)
        }
        return result
    }

    /**
     * Uses the same field set as singIn. Which endpoint is hit depends only on the URL held by
     * remoteUrlLoader.
     */
    override fun singUp(
        remoteUrlLoader: JsonPostRequest,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): LiveData<NetworkResult<DsAccountLoginSignUpResponse>> {
        val result = MutableLiveData<NetworkResult<DsAccountLoginSignUpResponse>>()
        AppContainer.scope.launch {
            result.postValue(NetworkResult.Loading)
            val res = withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    val request = buildSignUpRequest(
                        remoteUrlLoader,
                        email, password, branding, scheme
                    )
                    response = remoteUrlLoader.execute(request)
                    val apiResponse =
                        handleResponse(response!!, parse = { parseDsAccountLoginSignUpResponse(it) })
                    NetworkResult.Success(apiResponse)
                } catch (e: Throwable) {
                    NetworkResult.Error(e, response?.code)
                }
            }
            result.postValue(res)
        }
        return result
    }

    /**
     * Sends the same email, password, branding and scheme body as singUp, but parses the reply as
     * DsInvitationTokenResponse.
     */
    override fun singIn(
        remoteUrlLoader: JsonPostRequest,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): LiveData<NetworkResult<DsInvitationTokenResponse>> {
        val result = MutableLiveData<NetworkResult<DsInvitationTokenResponse>>()
        AppContainer.scope.launch {
            result.postValue(NetworkResult.Loading)
            val res = withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    val request = buildSignInRequest(
                        remoteUrlLoader,
                        email, password, branding, scheme
                    )
                    response = remoteUrlLoader.execute(request)
                    val apiResponse =
                        handleResponse(response!!, parse = { parseDsInvitationTokenResponse(it) })
                    NetworkResult.Success(apiResponse)
                } catch (e: Throwable) {
                    NetworkResult.Error(e, response?.code)
                }
            }
            result.postValue(res)
        }
        return result
    }

    override fun revokeTokenInvitation(
        remoteUrlLoader: JsonPostRequest,
        token: String
    ): LiveData<NetworkResult<DsPublicLoginExtraResponse>> {
        val result = MutableLiveData<NetworkResult<DsPublicLoginExtraResponse>>()
        AppContainer.scope.launch {
            result.postValue(NetworkResult.Loading)
            val res = withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    // The request is built inline here; the revoke body holds only the token.
                    response =
                        remoteUrlLoader.execute(buildRevokeTokenInvitation(remoteUrlLoader, token))
                    val apiResponse =
                        handleResponse(response!!, parse = { parseDsPublicLoginExtraResponse(it) })
                    NetworkResult.Success(apiResponse)
                } catch (e: Throwable) {
                    NetworkResult.Error(e, response?.code)
                }
            }
            result.postValue(res)
        }
        return result
    }

    override fun validateTokenInvitation(
        remoteUrlLoader: JsonPostRequest,
        emailPinRequestData: EmailPinRequestData,
        page: Int
    ): LiveData<NetworkResult<DsInvitationTokenResponse>> {
        val result = MutableLiveData<NetworkResult<DsInvitationTokenResponse>>()
        AppContainer.scope.launch {
            result.postValue(NetworkResult.Loading)
            val res = withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    val request =
                        buildValidateTokenInvitation(remoteUrlLoader, emailPinRequestData, page)
                    response = remoteUrlLoader.execute(request)
                    // With handleError supplied, the result can be the parsed token response, a
                    // ServiceErrorInfo from the error body, or null when the error response has no
                    // body. This inner res shadows the outer one.
                    val res = handleResponse(
                        response = response,
                        parse = { parseDsInvitationTokenResponse(it) },
                        handleError = { handleFailedTokenValidation(it) })

                    // A failed validation is parsed into ServiceErrorInfo by the error handler
                    when (res) {
                        is DsInvitationTokenResponse -> {
                            // The server's errorText and errorCode are carried into the Error in
                            // place of an HTTP exception.
                            NetworkResult.Success(res)
                        }
                        is ServiceErrorInfo -> NetworkResult.Error(
                            Exception(res.errorText),
                            res.errorCode
                        )
                        else -> {
                            // Reached, for example, by an error response whose body is missing,
                            // because handleFailedTokenValidation then returns null. The Error
                            // uses the HTTP status message and code.
                            NetworkResult.Error(Exception(response?.message), response?.code)
                        }
                    }
                } catch (e: Throwable) {
                    NetworkResult.Error(e, response?.code)
                }
            }
            result.postValue(res)
        }
        return result
    }


    /**
     * Builds a GET request even though the loader is a JsonPostRequest. Only its url and headers
     * are taken, and buildRequest is not called.
     */
    fun buildCheckExistsRequest(
        remoteUrlLoader: JsonPostRequest,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): Request {
        // A LinkedHashMap keeps the email, branding, scheme order when the map is handed to
        // appendQueryParams.
        val queryParams: LinkedHashMap<String, String> =
            LinkedHashMap()
        queryParams["email"] = email
        queryParams["branding"] = appBranding
        queryParams["scheme"] = appSchemeId
        return Request.Builder()
            .url(appendQueryParams(remoteUrlLoader.url, queryParams))
            .get()
            .headers(remoteUrlLoader.headers)
            .build()
    }

    /**
     * The parameters are collected in insertion order. Turning them into a request body is left to
     * remoteUrlLoader.buildRequest.
     */
    fun buildSignUpRequest(
        remoteUrlLoader: JsonPostRequest,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): Request {
        val params: MutableMap<String, Any> =
            LinkedHashMap()
        params["email"] = email
        params["password"] = password
        params["branding"] = branding
        params["scheme"] = scheme
        return remoteUrlLoader.buildRequest(params)
    }

    fun buildSignInRequest(
        remoteUrlLoader: JsonPostRequest,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): Request {
        val params: MutableMap<String, Any> =
            LinkedHashMap()
        params["email"] = email
        params["password"] = password
        params["branding"] = branding
        params["scheme"] = scheme
        return remoteUrlLoader.buildRequest(params)
    }

    fun buildRevokeTokenInvitation(remoteUrlLoader: JsonPostRequest, token: String): Request {
        val params: MutableMap<String, Any> =
            LinkedHashMap()
        params["token"] = token
        return remoteUrlLoader.buildRequest(params)
    }

    /**
     * Sends code, token, page and a nested form map. For example, page 2 with formValues {"name"
     * to "A"} gives params code, token, page=2 and form={"name"="A"}.
     */
    fun buildValidateTokenInvitation(
        remoteUrlLoader: JsonPostRequest,
        emailPinRequestData: EmailPinRequestData,
        page: Int
    ): Request {

        val params: MutableMap<String, Any> =
            LinkedHashMap()
        params["code"] = emailPinRequestData.pinDigits
        params["token"] = emailPinRequestData.temporaryPinToken
        params["page"] = page

        // Values are typed Any? because formValues entries may be null, and those nulls are kept
        // rather than dropped.
        val formAttrParams: MutableMap<String, Any?> =
            LinkedHashMap()
        // Copies the entries into a new map in the key iteration order of formValues. Later
        // changes to formValues therefore do not alter the map stored under "form".
        for (key in emailPinRequestData.formValues.keys) {
            formAttrParams[key] = emailPinRequestData.formValues[key]
        }
        params["form"] = formAttrParams
        return remoteUrlLoader.buildRequest(params)
    }

    /**
     * bytes() reads the whole body into memory. An OkHttp body can be consumed only once, so each
     * response is parsed by exactly one of these helpers.
     */
    private fun parseDsPrireRoAccountExistsResponse(responseBody: ResponseBody) =
        JsonMapperProvider.objectMapper()
            .readValue(responseBody.bytes(), DsPrireRoAccountExistsResponse::class.java)

    private fun parseDsAccountLoginSignUpResponse(responseBody: ResponseBody) =
        JsonMapperProvider.objectMapper()
            .readValue(responseBody.bytes(), DsAccountLoginSignUpResponse::class.java)

    private fun parseDsInvitationTokenResponse(responseBody: ResponseBody) =
        JsonMapperProvider.objectMapper()
            .readValue(responseBody.bytes(), DsInvitationTokenResponse::class.java)

    private fun parseDsPublicLoginExtraResponse(responseBody: ResponseBody) =
        JsonMapperProvider.objectMapper()
            .readValue(responseBody.bytes(), DsPublicLoginExtraResponse::class.java)

    private fun parseServiceErrorInfo(responseBody: ResponseBody) =
        JsonMapperProvider.objectMapper()
            .readValue(responseBody.bytes(), ServiceErrorInfo::class.java)

    /**
     * Returns null when the response has no body. That null sends validateTokenInvitation to its
     * else branch.
     */
    private fun handleFailedTokenValidation(response: Response): ServiceErrorInfo? =
        response.body?.let {
            parseServiceErrorInfo(
                it
            )
        }

}
