/*
 * Runs activation against the backend for a code, event id and user token, reporting progress and
 * failures to SyncViewModel as sync events. A local check on the view model's session and code
 * length may post an error first, yet activation still starts when both a code and an event id
 * were passed in. Failures reach an error handler that, for network errors with a stored event and
 * offline mode on, falls back to OfflineSync. Otherwise it maps the backend or HTTP code to an
 * ErrorSync carrying a client code and a message key.
 */
package com.prirero.android.fragments.sync

import androidx.lifecycle.viewModelScope
import app.config3.RemoteConfig
import app.services.AppContainer
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.data.EventLoadingSync
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.OfflineSync
import com.prirero.android.fragments.sync.data.StartActivationSync
import com.prirero.android.fragments.sync.usecase.SyncActivationUseCase
import com.prirero.android.tasks.BackEndTask.BackEndException
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.launch
import timber.log.Timber
import java.net.SocketException
import java.net.UnknownHostException

internal class ActivateWithCode (
    private val viewModel: SyncViewModel,
    private val activationCode: String?,
    private val eventId: String?,
    private val userToken: String?
) {

    suspend operator fun invoke(){
        // Computed once before anything runs and passed into every error event, so each posted
        // error says whether local accounts existed when activation began.
        val hasDataToDelete = viewModel.domainSession.getAccountsCount() > 0

        var validForActivation = true

        // No session and the activation code is too short.
        if(!viewModel.hasSession && (viewModel.activationCode ?: "").length <= 4){
            if (viewModel.userCode == null || viewModel.accountToken == null) {
                viewModel.postErrorSync(1100, "instantiation.invalid_activation_code", hasDataToDelete)
            } else {
                viewModel.postErrorSync(1175, "instantiation.activation_wrong_information", hasDataToDelete)
            }
            validForActivation = false
        }

        // Because && binds tighter than ||, activation still starts after a failed local check
        // when both activationCode and eventId were given; otherwise the error already posted is
        // the only outcome.
        if(validForActivation || activationCode != null && eventId != null) {
            viewModel.postSyncEvent(StartActivationSync())
            viewModel.postSyncEvent(EventLoadingSync())

            // The handler launches in viewModelScope so it can call suspend functions from a plain
            // callback.
            val errorHandler: (Throwable?, Int?) -> Unit = { error, code ->
                viewModel.viewModelScope.launch {
                    // Only unknown-host and socket failures try the offline path, which needs a
                    // stored active event, a non-null nav doc and offline mode enabled, and then
                    // skips the error event entirely. If any of these is missing, the failure
                    // falls through to the code mapping below.
                    if ((error is UnknownHostException || error is SocketException)) {
                        if (viewModel.domainSession.getDbActiveEvent() != null) {
                            val activeEvent = viewModel.domainSession.getDbActiveEvent()
                            if (activeEvent != null) {
                                AppContainer.syncManagerProvider().setupEvent(activeEvent)
                                viewModel.loadNavDoc()?.let {
                                    val config = viewModel.configurationManager as RemoteConfig

                                    if (config.isOfflineModeEnabled()) {
                                        viewModel.postSyncEvent(OfflineSync(it))
                                        return@launch
                                    }
                                }
                            }
                        }
                    }

                    var serviceErrorInfo: NodeInfo.ServiceErrorInfo?

                    try {
                        // The exception message is read as a JSON ServiceErrorInfo; a null message
                        // becomes an empty string, which fails to parse, and any parse failure is
                        // logged and leaves the info null.
                        serviceErrorInfo = JsonMapperProvider.getObjectMapper().readValue(error?.message ?: "", object : TypeReference<NodeInfo.ServiceErrorInfo>() {})
                    } catch (e: Exception) {
                        Timber.e(e)
                        serviceErrorInfo = null
                    }

                    // A code from the parsed body wins over the code passed to the handler; for
                    // example, no body with code 502 maps to 1157 with the activation_assistance
                    // key.
                    val errorCode = serviceErrorInfo?.errorCode ?: code
                    // Each branch pairs a backend or HTTP code with a client error code and
                    // prefers the body's message over the fallback key; 2101 and 400 both give
                    // 1150, while 2100 and 401 both give 1152.
                    val backEndException = when {
                        errorCode == 2100 -> {
                            BackEndException(
                                1152,
                                serviceErrorInfo?.errorMessage ?:"instantiation.invalid_activation_code"
                            )
                        }
                        errorCode == 2101 -> {
                            BackEndException(
                                1150,
                                serviceErrorInfo?.errorMessage ?:"instantiation.invalid_activation_code"
                            )
                        }
                        errorCode == 2104 -> {
                            BackEndException(
                                1171,
                                serviceErrorInfo?.errorMessage ?: "instantiation.invalid_activation_code"
                            )
                        }
                        errorCode == 2102 -> {
                            BackEndException(
                                1153,
                                serviceErrorInfo?.errorMessage ?: "instantiation.activation_assistance_noretry"
                            )
                        }
                        errorCode == 2103 -> {
                            BackEndException(
                                1151,
                                serviceErrorInfo?.errorMessage ?: "instantiation.manifest_incompatibility"
                            )
                        }
                        errorCode == 2105 -> {
                            BackEndException(
                                1175,
                                serviceErrorInfo?.errorMessage ?: "instantiation.activation_wrong_information"
                            )
                        }
                        errorCode == 2111 -> {
                            BackEndException(
                                1176,
                                serviceErrorInfo?.errorMessage ?: "instantiation.user_expired"
                            )
                        }
                        errorCode == 2106 -> {
                            BackEndException(
                                1177,
                                serviceErrorInfo?.errorMessage ?: "instantiation.event_not_ready"
                            )
                        }
                        errorCode == 400 -> {
                            BackEndException(
                                1150,
                                serviceErrorInfo?.errorMessage ?:"instantiation.invalid_activation_code"
                            )
                        }
                        errorCode == 401 -> {
                            BackEndException(
                                1152,
                                serviceErrorInfo?.errorMessage ?:"instantiation.invalid_activation_code"
                            )
                        }
                        errorCode == 412 || errorCode == 405 -> {
                            BackEndException(
                                1151,
                                serviceErrorInfo?.errorMessage ?:"instantiation.manifest_incompatibility"
                            )
                        }
                        errorCode == 500 -> {
                            BackEndException(
                                1158,
                                serviceErrorInfo?.errorMessage ?: "instantiation.activation_assistance"
                            )
                        }
                        errorCode == 502 -> {
                            BackEndException(
                                1157,
                                serviceErrorInfo?.errorMessage ?: "instantiation.activation_assistance"
                            )
                        }
                        errorCode == 504 -> {
                            BackEndException(
                                1156,
                                serviceErrorInfo?.errorMessage ?: "instantiation.activation_assistance"
                            )
                        }
                        // Reached only when the body's code matched none of the listed values, so
                        // that code is passed through unchanged.
                        serviceErrorInfo?.errorCode != null -> {
                            BackEndException(
                                serviceErrorInfo.errorCode!!,
                                serviceErrorInfo?.errorMessage ?: "instantiation.activation_assistance"
                            )
                        }
                        else -> BackEndException(1154, serviceErrorInfo?.errorMessage ?: "instantiation.activation_assistance")
                    }

                    // Only the exception's code and key are used; it is built for mapping and
                    // never thrown here.
                    viewModel.postSyncEvent(
                        ErrorSync(
                            backEndException.errorCode,
                            backEndException.errorKey,
                            hasDataToDelete
                        )
                    )
                }
            }
            // Missing ids and code are sent as empty strings; events from the use case go to
            // dispatchSyncEvent, while failures go to errorHandler.
            SyncActivationUseCase().start(
                eid = eventId ?: "",
                prireroId = userToken ?: "",
                showActCode = activationCode ?: "",
                paxField = viewModel.accountToken,
                paxValue = viewModel.userCode,
                clearCookies = false,
                isProactiveRefresh = false,
                onError = errorHandler
            ) { event -> viewModel.dispatchSyncEvent(event) }
        }
    }
}
