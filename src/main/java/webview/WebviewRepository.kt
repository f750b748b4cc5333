/*
 * Sends a web view's GET, POST and PUT requests through the API client on the IO dispatcher, each
 * wrapped in safeApiCall. POST and PUT bodies go through createBodyMap, which parses the page's
 * JSON body and adds platform, locale, timezone, session and version fields.
 */
package webview

import analytics.AnalyticsConfig
import api.PrireRoApi
import app.services.AppContainer
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.Locale
import java.util.TimeZone

class WebviewRepository(
    val repository: PrireRoApi,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The url parameter receives the request body text. A null body starts an empty map, and
     * Jackson's readValue throws on malformed JSON.
     */
    fun createBodyMap(url: String?): MutableMap<String, Any> {
        val map = if (url != null) {
            JsonMapperProvider.getObjectMapper().readValue<MutableMap<String, Any>>(url) ?: mutableMapOf()
        } else {
            mutableMapOf()
        }
        // These puts run after parsing, so they overwrite any same-named keys the page sent.
        map["platform"] = "android"
        map["env"] = "native"
        map["timezone"] = TimeZone.getDefault()
        map["lang"] = Locale.getDefault().toLanguageTag()
        val sessionId = AnalyticsConfig.sessionId
        // When analytics has no session, session_id is left out entirely rather than set to null.
        if (sessionId != null) {
            map["session_id"] = sessionId
        }

        map["version"] = "2.39.1"
        return map
    }

    /** The web page's POST, sent through PrireRoApi with the client fields added to its JSON body. */
    suspend fun postWebViewResponse(url: String, body: String?, headers: Map<String, String>) =
        AppContainer.domainManagerProvider().safeApiCall(dispatcher) { repository.postRaw(url, createBodyMap(body), headers) }

    /** The web page's PUT, with the body completed as for POST. */
    suspend fun putWebViewResponse(url: String, body: String?, headers: Map<String, String>) =
        AppContainer.domainManagerProvider().safeApiCall(dispatcher) { repository.updateResource(url, createBodyMap(body), headers) }

    /** The web page's GET. */
    suspend fun getWebViewResponse(url: String, headers: Map<String, String>) =
        AppContainer.domainManagerProvider().safeApiCall(dispatcher) { repository.downloadRaw(url, headers) }
}
