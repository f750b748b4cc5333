/*
 * Sends a JSON report of this device's platform, name, id, app version, OS version and locale to a
 * status endpoint under the active event's node URL. updateDeviceStatusDocument does nothing when
 * there is no active event; otherwise requestDeviceStatus starts a coroutine on the shared app
 * scope. That coroutine builds the URL, turns getDeviceStatusParams into JSON bytes and posts them
 * with the shared OkHttp client. Errors are logged and never reach the caller. setIoDispatcher
 * changes the dispatcher for every later launch.
 */
package com.prirero.android.models

import app.branding.ContrastModeColors
import app.i18n.ActivityTracker2
import app.i18n.AndroidUtils
import app.services.AppContainer
import com.prirero.android.api.ApiUrls
import com.prirero.android.api.JsonPostRequest
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.RequestBody
import text.StringTable
import timber.log.Timber
import java.util.HashMap

object DeviceStatus {
    private const val DEVICES_STATUS_ENDPOINT = "/log/app/status"
    /**
     * This is a var so that setIoDispatcher can replace Dispatchers.IO; each launch reads the
     * value current at that moment.
     */
    private var defaultIoDispatcher: CoroutineDispatcher = Dispatchers.IO

    fun updateDeviceStatusDocument() {

        if (!AppContainer.domainManagerProvider().hasActiveEvent()) return

        requestDeviceStatus(AppContainer.domainManagerProvider().activeEvent)
    }

    fun setIoDispatcher(testIoDispatcher: CoroutineDispatcher) {
        defaultIoDispatcher = testIoDispatcher
    }

    /**
     * The URL is the base URL for the event's node and id, with /log/app/status added at the end.
     */
    fun getDeviceStatusEndpoint(prireRoEvent: PrireRoEvent): String = nodeApiEventUrl(prireRoEvent.nodeUrl, prireRoEvent.eid)

    fun logWarning(throwable: Throwable) {
        // The throwable is logged at info level only.
        Timber.i(throwable)
    }

    fun createRemoteUrlLoader(
        deviceStatusEndpoint: String,
        headers: Map<String, String>,
    ) = JsonPostRequest(deviceStatusEndpoint, headers)

    fun requestDeviceStatus(prireRoEvent: PrireRoEvent) {
        // Reads the shared job before launching on the shared scope.
        AppContainer.job
        // The call returns at once; the blocking network work runs on the chosen dispatcher.
        AppContainer.scope.launch(defaultIoDispatcher) {
            try {
                val remoteLoader = createRemoteUrlLoader(
                    getDeviceStatusEndpoint(prireRoEvent),
                    emptyMap()
                )

                val deviceParams = getDeviceStatusParams()

                val body = JsonMapperProvider.mapper().writeValueAsBytes(deviceParams)
                val requestBody = RequestBody.create(remoteLoader.contentType, body)

                val request = Request.Builder()
                    .url(remoteLoader.url)
                    .post(requestBody)
                    .headers(remoteLoader.headers)
                    .build()

                // execute blocks this thread until a response comes back; the body is never read,
                // and close frees the connection.
                AppContainer.okHttpClientProvider().newCall(request).execute().close()
            } catch (exception: Exception) {
                logWarning(exception)
            }
        }
    }

    fun getDeviceStatusParams(): HashMap<String, String> =
        hashMapOf(
            "platform" to platformName(),
            "device" to deviceLongName(),
            "device_id" to udId(),
            "app_version" to appVersion(),
            "os_version" to osVersion(),
            "system_locale" to systemDefaultLocaleString()
        )

    fun platformName() = "android"

    fun deviceLongName(): String = AndroidUtils.deviceName()

    fun udId(): String = ContrastModeColors.udid()

    fun appVersion(): String {
        // Loads ActivityTracker2 before the string lookup.
        ActivityTracker2.activities
        return StringTable.get(248)
    }

    fun osVersion(): String = AndroidUtils.androidVersionName()

    fun systemDefaultLocaleString(): String {
        // The language code is worked out on the first call and kept in AndroidUtils, so later
        // calls reuse it.
        if (AndroidUtils.cachedLanguageCode == null) AndroidUtils.cachedLanguageCode = AndroidUtils.languageCode()
        return AndroidUtils.cachedLanguageCode!!
    }

    fun nodeApiEventUrl(nodeUrl: String, eventId: String) = ApiUrls.baseUrl(nodeUrl, eventId) + DEVICES_STATUS_ENDPOINT
}
