/*
 * Fetches app-event scripts from the given URL, tagged with device context, and passes each event
 * map in a successful response to the executor; on error it only logs.
 */
package com.prirero.android.appscripts

import android.net.Uri
import com.prirero.android.models.result.NetworkResult
import analytics.AnalyticsConfig
import timber.log.Timber
import java.util.Locale
import java.util.TimeZone

internal class ExecuteAppEventAppScripts(val url: String, val executor: AppScriptsExecutor) {
    suspend operator fun invoke() {

        // This local url shadows the constructor property, and the query parameters are appended
        // to any the URL already has.
        val url = Uri.parse(url).buildUpon()
            .appendQueryParameter("platform", "android")
            .appendQueryParameter("env", "native")
            .appendQueryParameter("timezone", TimeZone.getDefault().id)
            .appendQueryParameter("lang", Locale.getDefault().toLanguageTag())
            .appendQueryParameter("session_id", AnalyticsConfig.sessionId)
            .toString()

        val response = executor.repository.getResponse(url, emptyMap())

        // Every map-valued entry of the response holds events to handle
        if (response is NetworkResult.Success) {
            // The safe cast skips values that are not maps, but it does not check key types.
            response.data.forEach {
                (it.value as? Map<String, Any?>)?.let { executor.handleEvents(it) }
            }
        }
        // Any other result type is ignored.
        if (response is NetworkResult.Error) {
            Timber.e(response.exception)
        }
    }
}
