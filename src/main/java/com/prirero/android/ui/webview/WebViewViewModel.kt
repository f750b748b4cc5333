/*
 * Drives a web view screen from a WebViewNavDoc: loadUiState optionally waits, then renders the
 * doc's URL and headers into a PrireRoWebView state. Navigation, JavaScript and reload requests
 * are appended to an events list that the UI clears by id through consumed. checkUrlAllowed
 * decides which URLs the web view loads itself and hands other non-media http(s) URLs to a
 * redirect callback.
 */
package com.prirero.android.ui.webview

import android.net.Uri
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.config3.ConfigurationManager
import app.i18n.DefaultDelayedPreloadManager
import app.i18n.DelayedPreloadManager
import app.i18n.TemplateRenderer
import app.services.AppContainer
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.utils.RenderValues
import navigation.NavDocViewModel
import com.prirero.android.models.navdoc.WebViewNavDoc
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import text.StringTable
import websocket.WebSocketManager

class WebViewViewModel(
    private val repository: PrireRoRepository,
    private val webSocketManager: WebSocketManager,
    private val configurationManager: ConfigurationManager = AppContainer.configurationManagerProvider(),
    private val delayedPreloadManager: DelayedPreloadManager = DefaultDelayedPreloadManager,
    savedStateHandle: SavedStateHandle,
) : NavDocViewModel(savedStateHandle) {

    var uiState by mutableStateOf<WebViewUiState>(WebViewUiState.Loading)
        private set

    var events by mutableStateOf<List<WebViewEvents>>(emptyList())
        private set

    fun consumed(id: Long) {
        events = events.filterNot { it.id == id }
    }

    private var loadJob: Job? = null

    /**
     * Builds the view model from AppContainer providers and the saved-state handle, and the result
     * is cast unchecked to T.
     */
    class Factory(owner: SavedStateRegistryOwner, bundle: Bundle?) : AbstractSavedStateViewModelFactory(owner, bundle) {
        public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            return WebViewViewModel(
                AppContainer.domainManagerProvider(),
                AppContainer.webSocketManagerProvider(),
                AppContainer.configurationManagerProvider(),
                DefaultDelayedPreloadManager,
                handle
            ) as T
        }
    }

    fun onNewUrlData(url: String) {
        // A URL such as javascript:alert(1) is queued whole, prefix included, as JsData, and
        // anything else becomes UrlData.
        events = events + if (url.startsWith("javascript:")) WebViewEvents.JsData(url) else WebViewEvents.UrlData(url)
    }

    fun onNewJsData(js: String) {
        events = events + WebViewEvents.JsData(js)
    }

    private fun isPrireRoInternalUrl(uri: Uri): Boolean {
        return prireroDomains.any { hostMatches(uri, it) } && uri.pathSegments.isNotEmpty()
    }

    /**
     * Case-insensitive host or subdomain match: for eventhost.example, a.eventhost.example matches
     * but xeventhost.example does not. A missing host never matches.
     */
    private fun hostMatches(uri: Uri, domain: String): Boolean {
        val host = (uri.host ?: "").lowercase()
        val expected = domain.lowercase()
        return expected.isNotEmpty() && (host == expected || host.endsWith(".$expected"))
    }

    fun forceReload() {
        // Reload is a single object, so every queued Reload shares one id and consuming it removes
        // all of them.
        events = events + WebViewEvents.Reload
    }

    /**
     * Only http(s) URLs pass, and only when the nav doc's flag permits it; the cast throws if
     * navDoc is another type.
     */
    private fun isInternalRedirectAllowed(uri: Uri) = isUrl(uri) && (navDoc as WebViewNavDoc).webviewRedirectAllowed

    /**
     * Accepts any scheme starting with cbl, or a URL on a known domain that contains callback=
     * anywhere in its text.
     */
    private fun isCallbackUri(uri: Uri) =
        (uri.scheme ?: "").startsWith(CBL_SCHEME)
                || (uri.toString().contains("callback=") && prireroDomains.any { hostMatches(uri, it) })

    /**
     * Renders the nav doc's URL template and each header key and value with the same RenderValues,
     * and if two keys render alike, the later one wins.
     */
    fun generatePrireRoWebViewUiState(): WebViewUiState.PrireRoWebView {
        val navDoc = navDoc as WebViewNavDoc
        val values = RenderValues()

        val url = TemplateRenderer.renderTemplate(values, navDoc.url)
        val urlWithCblParam = Uri.parse(url).buildUpon().appendQueryParameter(NO_CBL_QUERY_PARAM, "false").toString()

        val requestHeaders = navDoc.requestHeaders
        val params = HashMap<String, String>(requestHeaders.size)
        for ((key, value) in requestHeaders) {
            params[TemplateRenderer.renderTemplate(values, key)] = TemplateRenderer.renderTemplate(values, value.toString())
        }
        return WebViewUiState.PrireRoWebView(navDoc, urlWithCblParam, params)
    }

    private fun isUrl(uri: Uri) = (uri.scheme ?: "").startsWith("http")

    /**
     * On the home screen, when the preload manager's consume returns true, the state update waits
     * for the configured delay.
     */
    fun loadUiState() {
        loadJob = viewModelScope.launch {
            if (isHome && delayedPreloadManager.consume()) {
                delay(configurationManager.getLoadDelayMillis())
            }

            uiState = generatePrireRoWebViewUiState()
        }
    }

    /**
     * Cancelling before the state is set leaves uiState at Loading.
     */
    fun cancelLoadJob() {
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * Returns true only for URLs the web view should load itself; non-http(s) URLs outside the
     * allowed checks return false without calling onRedirect.
     */
    fun checkUrlAllowed(uri: Uri, onRedirect: (Uri) -> Unit): Boolean {
        return if (
            isPrireRoInternalUrl(uri)
            || isAppBoundDomain(uri)
            || isWhiteLabelDomain(uri)
            || isCallbackUri(uri)
            || isInternalRedirectAllowed(uri)
        ) {
            true
        } else if (isUrl(uri)) {
            // Matches the kind anywhere in the type, for example image/png or video/mp4.
            val isBlockedPredicate: (String) -> Boolean = { ct -> Regex("image|video|audio").containsMatchIn(ct) }

            // Media content is blocked, judged first by the file name, then by the served content type
            if (isBlockedPredicate(URLConnection.guessContentTypeFromName(uri.toString()) ?: "")) {
                false
            } else {
                // A failing connection counts as not blocked
                val isBlocked = runCatching {
                    // Reads the served content type over the network on the calling thread, and
                    // disconnect runs even if the read throws.
                    val connection = URL(uri.toString()).openConnection()
                    try {
                        isBlockedPredicate(connection.contentType)
                    } finally {
                        (connection as? HttpURLConnection)?.disconnect()
                    }
                }.getOrDefault(false)
                if (isBlocked) {
                    false
                } else {
                    // Other URLs are handed to onRedirect and not loaded here
                    onRedirect(uri)
                    false
                }
            }
        } else {
            false
        }
    }


    private fun isAppBoundDomain(uri: Uri) = "".replace("*.", "").let { bd ->
        bd.isNotEmpty() && hostMatches(uri, bd)
    }

    private fun isWhiteLabelDomain(uri: Uri) = "" // currently not in use
        .replace("*.", "")
        .let { bd ->
            bd.isNotEmpty() && hostMatches(uri, bd)
        } || (repository.hasActiveEvent() && repository.getActiveEvent()
        .whiteLabelDomain
        .let { bd ->
            bd.isNotEmpty() && hostMatches(uri, bd)
        })

    companion object {
        private const val CBL_SCHEME = "cbl"

        @VisibleForTesting
        const val NO_CBL_QUERY_PARAM = "cbl"
        private const val TYPE_KEY = "fp_type"

        // Known domains used by both the internal-URL and callback checks, each of which also
        // matches its subdomains.
        val prireroDomains = listOf(
            "eventapp.example",
            "eventapp-stage.example",
            StringTable.get(4952),
            "eventhost.example",
        )
    }
}
