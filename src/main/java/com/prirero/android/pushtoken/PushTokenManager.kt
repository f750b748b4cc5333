package com.prirero.android.pushtoken

import app.i18n.AndroidUtils
import app.services.AppContainer
import com.google.firebase.messaging.FirebaseMessaging
import device.DeviceIdentity
import com.prirero.android.api.ApiUrls
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.net.URI
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pushtoken.PushTokenStore
import timber.log.Timber

object PushTokenManager {
    private val IO_DISPATCHER: CoroutineDispatcher = Dispatchers.IO
    internal val storage = PushTokenStore()

    /**
     * 1) Checks if a push token has been created or is pending a retry for the current event
     * 2) Checks if the app version requires a push token update
     * 3) If no token exists and none is pending, or the app version changed, it requests a new token
     *
     * Example use case:
     * - When the user installs the app for the first time
     * - When the user updates the app
     * - When the user switches to another event
     */
    fun requestPushTokenIfNeeded() {
        if (!AppContainer.domainManagerProvider().hasActiveEvent())
            return

        val activeEvent = AppContainer.domainManagerProvider().getActiveEvent()

        // Compared against the version stored per event, so a changed value triggers a new
        // registration for every event.
        val currentVersion = "2.39.1"
        // Null when nothing was stored yet, which always counts as a version mismatch.
        val persistedAppVersion = storage.appVersionPrefs.getString(PushTokenStore.prefsKey(activeEvent), null)
        val shouldHandleVersionMismatch = currentVersion != persistedAppVersion
        // && binds tighter than ||, so a version mismatch requests a token even when one exists or
        // a retry is pending.
        val shouldCreateNewToken = !storage.pushPrefs.contains(PushTokenStore.prefsKey(activeEvent)) &&
            !storage.retryPrefs.contains(PushTokenStore.prefsKey(activeEvent)) ||
            shouldHandleVersionMismatch
        if (!shouldCreateNewToken)
            return
        // The network request runs off the caller's thread on the IO dispatcher.
        AppContainer.scope.launch(IO_DISPATCHER) {
            requestPushTokenCreation(activeEvent)
        }
    }

    /**
     * Removes the pending deletion endpoint, the push token and the stored app version for [key]
     */
    fun clearEventKeys(key: String) {
        storage.deletePrefs.edit().remove(key).apply()
        storage.pushPrefs.edit().remove(key).apply()
        storage.appVersionPrefs.edit().remove(key).apply()
    }

    fun getPushRegisterUrl(event: PrireRoEvent): String {
        return ApiUrls.baseUrl(event.nodeUrl, event.eid) + "/push/register"
    }

    /**
     * Launches a deletion request for the push token stored under [pushTokenStorageUniqueKey]
     */
    fun scheduleTokenDeletion(pushTokenStorageUniqueKey: String, deleteTokenEndpoint: String) {
        AppContainer.scope.launch(IO_DISPATCHER) { requestPushTokenDeletion(deleteTokenEndpoint, pushTokenStorageUniqueKey) }
    }

    /**
     * 1) Retries the failed push token creations
     * 2) Retries all the pending push token deletions
     */
    fun retryAllPending() {
        // Creation retries run concurrently with the deletion retries below, in no set order.
        AppContainer.scope.launch(IO_DISPATCHER) {
            retryFailedPushTokenCreations()
        }
        var oldPushTokensToDelete: Map<String, *>? = null
        try {
            oldPushTokensToDelete = storage.deletePrefs.all
        } catch (e: Exception) {
            // Unreadable preferences leave nothing to retry
        }
        // Keys are storage keys and values are the deletion endpoints saved by
        // requestPushTokenDeletion.
        oldPushTokensToDelete?.forEach { scheduleTokenDeletion(it.key, it.value.toString()) }
    }

    /**
     * Posts to '<event base url>/push/register'
     * Params: see [getPushRegisterParams]
     */
    private suspend fun requestPushTokenCreation(event: PrireRoEvent) {
        try {
            val endpoint = getPushRegisterUrl(event)
            val params = getPushRegisterParams()
            val remoteDataSource = AppContainer.domainManagerProvider()
            val result = remoteDataSource.postToken<PushToken>(endpoint, params)
            if (result is NetworkResult.Success) {
                val pushToken = result.data
                val key = PushTokenStore.prefsKey(event)
                // Update push token uuid
                storage.saveToken(event, pushToken)
                // The retry marker is dropped only after the token is saved.
                storage.retryPrefs.edit().remove(key).apply()
            }
            if (result is NetworkResult.Error) {
                Timber.d(result.exception, result.httpCode.toString())
                // keep the event for a later retry
                storage.retryPrefs.edit().putString(PushTokenStore.prefsKey(event), event.eid).apply()
            }
        } catch (e: Exception) {
            Timber.i(e)
            storage.retryPrefs.edit().putString(PushTokenStore.prefsKey(event), event.eid).apply()
        }
    }

    /**
     * Requests the deletion at [endpoint]; on failure the endpoint is kept under [storageKey] for a retry
     */
    private suspend fun requestPushTokenDeletion(endpoint: String, storageKey: String) {
        // URI.create throws on a malformed string, and runCatching turns that into an invalid
        // endpoint.
        val validEndpoint = runCatching {
            val uri = URI.create(endpoint)
            !uri.host.isNullOrEmpty() && uri.host != "localhost"
        }.getOrDefault(false)
        if (!validEndpoint) {
            // Endpoints without a host or pointing to localhost are dropped with their keys
            // instead of being retried on every retryAllPending.
            clearEventKeys(storageKey)
            return
        }
        try {
            val remoteDataSource = AppContainer.domainManagerProvider()
            val result = remoteDataSource.deleteResponse(endpoint, emptyMap())
            if (result is NetworkResult.Success) {
                result.data
                clearEventKeys(storageKey) // remove on success
            }
            if (result is NetworkResult.Error) {
                Timber.d(result.exception, result.httpCode.toString())
                val httpCode = result.httpCode
                // A 404 means the server has no such token, so the entry is cleared rather than
                // retried.
                if (httpCode != null && httpCode == 404) {
                    clearEventKeys(storageKey)
                } else {
                    // if delete fails due to some network error then we need to retry
                    storage.deletePrefs.edit().putString(storageKey, endpoint).apply()
                }
            }
        } catch (e: Exception) {
            Timber.i(e)
            // Kept under the same key so retryAllPending picks it up again.
            storage.deletePrefs.edit().putString(storageKey, endpoint).apply()
        }
    }

    /**
     * Gets the Firebase messaging token, wrapped as an asynchronous operation, and builds the registration params
     */
    suspend fun getPushRegisterParams(): Map<String, String> {
        // A Firebase failure is rethrown here, which requestPushTokenCreation catches and queues
        // for a retry.
        val token = suspendCoroutine<String> { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { task -> continuation.resume(task) }
                .addOnFailureListener { e -> continuation.resumeWithException(e) }
        }
        return mapOf(
            "platform" to "android",
            "app_version" to "2.39.1+1",
            "token" to token,
            "device_name" to AndroidUtils.deviceName(),
            "device_id" to DeviceIdentity.deviceId(),
            "device_type" to "POD",
            "udid" to "N/A"
        )
    }

    private suspend fun retryFailedPushTokenCreations() {
        val eventsWithFailedPushTokenSave = storage.retryPrefs.all ?: HashMap<String, Any?>()
        // Each matching event is retried in its own coroutine, and a failure re-adds its retry
        // marker.
        AppContainer.domainManagerProvider().getAllEvents().filter { eventsWithFailedPushTokenSave.containsValue(it.eid) }.forEach { event ->
            AppContainer.scope.launch(IO_DISPATCHER) { requestPushTokenCreation(event) }
        }
    }
}
