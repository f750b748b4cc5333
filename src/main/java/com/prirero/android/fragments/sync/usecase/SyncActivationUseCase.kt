/*
 * Activates an event and starts its sync, and supplies helpers for themes and home data. start may
 * clear the session and WebView cookies first, then either activates by code or hands prireroId
 * and eid to syncManager. Both code paths, syncWithActCode and syncWithActiveEvent, look up node
 * info from the shortcode endpoint of the base URL and pass the event and node info to
 * syncManager.processEvent on the injected dispatcher. The companion applies a new event theme and
 * broadcasts that change. The other helpers fetch the nav spotman document and the home data,
 * trying a local app script before the network.
 */
package com.prirero.android.fragments.sync.usecase

import analytics.AnalyticsManager
import analytics.AnalyticsManagerImpl
import android.content.Intent
import broadcast.BroadcastManager
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.PrireRoApplication
import com.prirero.android.api.ApiUrls
import com.prirero.android.attendancescanner.SessionCheckInRepository
import com.prirero.android.contentupdates.ContentChangeService
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.nodeInfoSafeApiCall
import com.prirero.android.domain.postActivationSafeApiCall
import com.prirero.android.domain.cookies.WebviewCookieHandler
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.manager.SyncManager
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.models.AppManifest
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.EventTheme
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.analytics.services.PrireRoAnalyticsService
import app.branding.ApiConfig
import app.branding.ViewUtils
import app.config3.ConfigurationManager
import cookies.CookiesRepository
import monitoring.SharedEventBus
import app.services.ServiceLocator
import testing.EspressoIdlingResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.interceptor.OfflineDataRepository
import com.prirero.android.offline.OfflineDataRepositoryImpl
import timber.log.Timber
import app.i18n.AndroidUtils
import app.i18n.ViewStyler
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs event activation and sync, either by activation code or by prireroId and eid, and hands the
 * result to syncManager. One instance reports at most one error through onError, because
 * errorReported is shared by every method here.
 */
class SyncActivationUseCase(
    val prireRoRepository: PrireRoRepository = ServiceLocator.domainManagerProvider(),
    val cookiesRepository: CookiesRepository = ServiceLocator.lazyDependency22.value as CookiesRepository,
    val webviewCookieHandler: WebviewCookieHandler = ServiceLocator.cookieHandler as WebviewCookieHandler,
    broadcastManager: BroadcastManager = ServiceLocator.localBroadcasterProvider(),
    val legalRequirementsManager: LegalRequirementsManager = ServiceLocator.legalRequirementsManager,
    val analyticsManager: AnalyticsManager = AnalyticsManagerImpl,
    val configurationManager: ConfigurationManager = ServiceLocator.configurationManager,
    val syncManager: SyncManager = ServiceLocator.syncManagerProvider(),
    val espressoIdlingResource: EspressoIdlingResource = ServiceLocator.espressoIdlingResource,
    val offlineDataRepository: OfflineDataRepository = OfflineDataRepositoryImpl(),
    val prireRoAnalyticsService: PrireRoAnalyticsService = ServiceLocator.analyticsServiceProvider,
    val sessionCheckInRepository: SessionCheckInRepository = ServiceLocator.lazyDependency19.value as SessionCheckInRepository,
    val contentChangeService: ContentChangeService = ServiceLocator.contentChangeService,
    val dataDogManager: SharedEventBus = ServiceLocator.sharedEventBus,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    // Makes sure onError is invoked only once
    val errorReported = AtomicBoolean(false)

    /**
     * Cookie clearing, when requested, finishes before the sync starts, so the activation request
     * carries no old cookies.
     */
    suspend fun start(
        eid: String,
        prireroId: String,
        showActCode: String,
        paxField: String? = null,
        paxValue: String? = null,
        clearCookies: Boolean = false,
        isProactiveRefresh: Boolean,
        onError: (Throwable?, Int?) -> Unit,
        onResult: (PrireRoEvent) -> Unit
    ) {
        // Marks the app busy for Espresso tests before any work starts.
        espressoIdlingResource.increment()
        // Cancels the previous start job that syncManager holds, so a new start does not run
        // beside it; the safe call does nothing when no job is stored.
        syncManager.startJob?.cancel()
        // Cookie clearing and the network calls run on the dispatcher, Dispatchers.IO by default,
        // and start suspends until the chosen path returns.
        withContext(dispatcher) {
            if (clearCookies) {
                // Awaited, so the cookies are gone before the activation request below is sent.
                launch {
                    cookiesRepository.clearAndDeleteSessionIdCookie()
                    webviewCookieHandler.clearWebViewCookies()
                }.join()
            }

            // An empty activation code selects the prireroId and eid path instead.
            if (showActCode.isNotEmpty()) {
                syncWithActCode(showActCode, paxField, paxValue, isProactiveRefresh, onResult, onError)
            } else {
                // onError goes straight to syncManager here, so the errorReported guard of this
                // class does not filter errors on this path.
                syncManager.processEventForPrireRoId(
                    prireroId,
                    eid,
                    isProactiveRefresh,
                    onError,
                    onResult
                )
            }
        }
    }

    suspend fun syncWithActCode(
        showActCode: String,
        paxField: String?,
        paxValue: String?,
        isProactiveRefresh: Boolean,
        onResult: (PrireRoEvent) -> Unit,
        onError: (Throwable?, Int?) -> Unit
    ) {
        // the node URL is derived from the activation code
        val actCodePrefix =
            ViewUtils.getCodePrefix(showActCode).uppercase(Locale.ENGLISH)
        // The prefix is upper-cased with Locale.ENGLISH so the result does not depend on the
        // device locale. For example, a prefix "ab" gives a URL ending in "eid/shortcode/AB".
        val actCodeUrl = ApiConfig.getBaseUrl() + "eid/shortcode/" + actCodePrefix

        // The node lookup returns a NetworkResult. On Success it carries the NodeInfo whose node
        // URL and event id build the activation URL below.
        when (val networkResult =
            nodeInfoSafeApiCall(
                prireRoRepository,
                actCodeUrl,
                emptyMap()
            )) {
            is NetworkResult.Success -> {
                val nodeInfo = networkResult.data
                val nodeUrl = nodeInfo.nodeUrl

                // The body holds the full activation code, not only its prefix, with the app
                // manifest map and the current language; agreed_blockers is always true. The map
                // is mutable so the legal ids and the optional pax pair can be added.
                val requestBody = mutableMapOf<String, Any>(
                    "code" to showActCode,
                    "app_manifest" to AppManifest(PrireRoApplication.instance)
                        .manifestMap,
                    "language" to AndroidUtils.languageCode(),
                    "agreed_blockers" to true
                )

                // Sends the ids of the app and event legal requirements the user has accepted, as
                // the manager reports them.
                requestBody["app_legal_requirements_ids"] =
                    legalRequirementsManager.getAppLegalRequirementsAcceptedIds()
                requestBody["event_legal_requirements_ids"] =
                    legalRequirementsManager.getEventLegalRequirementsAcceptedIds()

                // The pax pair is sent only when both values are non-null; if only one is given,
                // both are left out.
                if (paxField != null && paxValue != null) {
                    requestBody["pax_field"] = paxField
                    requestBody["pax_value"] = paxValue
                }

                val url =
                    ApiUrls.eidApiUrlBuilder(nodeUrl, nodeInfo.eventId)
                        .append("/activation").toString()
                // The jailbroken header carries the app's root-detection flag with the activation
                // request.
                val headers =
                    mapOf("jailbroken" to PrireRoApplication.rootDetected)

                when (val resultActivation =
                    postActivationSafeApiCall(
                        prireRoRepository,
                        url,
                        requestBody,
                        headers
                    )) {
                    is NetworkResult.Success -> {
                        val event = resultActivation.data
                        // The accepted event legal requirement ids are cleared only after
                        // activation succeeds, so a failed attempt keeps them for a retry.
                        ServiceLocator.legalRequirementsManager.clearEventLegalRequirementsAcceptedIds()

                        // Stores the full activation code on the returned event before it is
                        // handed to syncManager.
                        event.actCode = showActCode
                        processEvent(event, nodeInfo, onError, isProactiveRefresh, onResult)
                    }

                    // A Loading result calls neither callback, so the method returns without
                    // reporting anything.
                    NetworkResult.Loading -> {}
                    is NetworkResult.Error -> {
                        val ex = resultActivation.exception
                        val httpCode = resultActivation.httpCode
                        // getAndSet(true) sets the flag and returns its old value in one atomic
                        // step. Only the first error from any method of this instance reaches
                        // onError, and later errors are dropped without a call.
                        if (!errorReported.getAndSet(true)) {
                            onError(ex, httpCode)
                        }
                    }
                }
            }

            NetworkResult.Loading -> {}
            is NetworkResult.Error -> {
                val ex = networkResult.exception
                val httpCode = networkResult.httpCode
                if (!errorReported.getAndSet(true)) {
                    onError(ex, httpCode)
                }
            }
        }
    }

    // Processes the activated event on the use case's dispatcher
    private suspend inline fun processEvent(
        event: PrireRoEvent,
        nodeInfo: NodeInfo,
        noinline onError: (Throwable?, Int?) -> Unit,
        isProactiveRefresh: Boolean,
        noinline onResult: (PrireRoEvent) -> Unit
    ) {
        // Calls from start are already on this dispatcher; the switch matters when
        // syncWithActiveEvent is called directly from another context.
        withContext(dispatcher) {
            syncManager.processEvent(event, nodeInfo, isProactiveRefresh, onError, onResult)
        }
    }

    companion object {
        /**
         * Lets Java callers use updateEventTheme as a static method.
         */
        @JvmStatic
        fun updateEventTheme(eventTheme: Map<String?, Any?>) {
            // Any exception while converting or applying the theme is logged at debug level and
            // swallowed, so the caller cannot tell whether the theme changed.
            try {
                // Converts the raw theme map into a Jackson tree, which EventTheme and the
                // contrast helper read.
                val eventWrapper = JsonMapperProvider.mapper().valueToTree<JsonNode>(eventTheme)
                    ThemeHelper.getInstance().eventTheme = EventTheme(eventWrapper, false)
                    // Clears ViewStyler.mergeCache after the theme changes, so entries computed
                    // from the old theme are not reused.
                    ViewStyler.mergeCache.clear()
                    ServiceLocator.contrastModeHelperProvider().applyTheme(
                        (eventWrapper!!)
                    )

                    // Jackson's path returns a missing node instead of null when navigation_bar is
                    // absent, so this line does not throw on a theme without that key.
                    ViewStyler.updateToolbarColor(
                        ThemeHelper.getInstance().defaultTheme.default.path("navigation_bar")
                    )
                    // Other components are told of the new theme through a local broadcast of this
                    // action.
                    val themeUpdatedIntent =
                        Intent("com.prirero.android.services.ChangesFeed.THEME_UPDATED_ACTION")
                    BroadcastManager.getInstance(PrireRoApplication.instance)
                        .sendBroadcast(
                            themeUpdatedIntent
                        )

            } catch (e: Exception) {
                Timber.d(e, "Wasn't able to update the event theme")
            }
        }
    }

    /**
     * Builds the node URL, eid and nav_spotman suffix, and returns the response body only for a
     * successful HTTP status, otherwise null. Exceptions from getNavSpotman are not caught here
     * and reach the caller.
     */
    suspend fun getUpdatedNavSpotman(
        event:PrireRoEvent
    ) : Map<*, *>? {

            val navSpotmanUrlSuffix = "/webapp/nav/nav_spotman"

            val url = ApiUrls.eidApiUrlBuilder(event.nodeUrl, event.eid)
                .append(navSpotmanUrlSuffix)
                .toString()

            val response = contentChangeService.getNavSpotman(
                url
            )

            return if (response.isSuccessful) response.body() else null

    }

    /**
     * Returns the "response" map of the home app script, or null when anything fails; any
     * exception is logged and turned into null.
     */
    suspend fun fetchHomeFromConfig(event: PrireRoEvent,updatedNavSpotman: Map<*, *>) :MutableMap<*,*>?   {
        return try {
           // When the nav document has no "home" entry, or that entry is not a map, the result is
           // null at once.
           val homeNav = updatedNavSpotman["home"] as? Map<*, *> ?: return null
            val navDoc = JsonMapperProvider.mapper().convertValue(homeNav, NavDoc::class.java)

            val requestUrl = ApiUrls.appScriptsUrl(event.nodeUrl, event.eid,navDoc.dataSource.jsPath)

            val localAppScriptsExecutor = ServiceLocator.localAppScriptsExecutor
            // The app script is tried locally first; a local result is used only when its
            // "response" entry is a map.
            val localResult: Map<String, Any?>? = localAppScriptsExecutor.executeAppScriptFlowLocally(AppScriptInfo (navDoc.dataSource.jsPath))
            if (localResult != null) {
                val response = localResult["response"]
                // Returns a copy of the local response, so changes by the caller do not touch the
                // executor's result.
                if (response is MutableMap<*, *>) return (response as MutableMap<Any?, Any?>).toMutableMap()
            }
            return when (val networkResult =
                prireRoRepository.postAppScript(requestUrl!!, navDoc.dataSource.params ?: emptyMap<String,Any> (), event.serverAuthHeaders)) {
                is NetworkResult.Success<*> -> {
                    // If the body is not a map, or its "response" is not a map, the cast throws,
                    // and the catch below returns null.
                    val body = networkResult.data as Map<*, *>
                    body["response"] as MutableMap<*, *>?
                }
                is NetworkResult.Error -> null
                // Error and Loading both give null, so the caller cannot tell them apart.
                NetworkResult.Loading -> null
            }
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * Re-syncs an event that is already activated. It uses the stored shortCode as the prefix,
     * sends no activation request, and passes the event unchanged with fresh node info.
     */
    suspend fun syncWithActiveEvent(
        activeEvent: PrireRoEvent,
        isProactiveRefresh: Boolean,
        onResult: (PrireRoEvent) -> Unit,
        onError: (Throwable?, Int?) -> Unit
    ) {
        val actCodePrefix = activeEvent.shortCode.uppercase(Locale.ENGLISH)
        // Uses the same shortcode lookup as syncWithActCode. For example, a shortCode of "xy"
        // gives a URL ending in "eid/shortcode/XY".
        val actCodeUrl = ApiConfig.getBaseUrl() + "eid/shortcode/" + actCodePrefix

        when (val networkResult =
            nodeInfoSafeApiCall(
                prireRoRepository,
                actCodeUrl,
                emptyMap()
            )) {
            is NetworkResult.Success -> {
                val nodeInfo = networkResult.data

                processEvent(activeEvent, nodeInfo, onError, isProactiveRefresh, onResult)

            }

            NetworkResult.Loading -> {}
            is NetworkResult.Error -> {
                val ex = networkResult.exception
                val httpCode = networkResult.httpCode
                // Shares the single-report guard, so an error that another path of this instance
                // has already reported hides this one.
                if (!errorReported.getAndSet(true)) {
                    onError(ex, httpCode)
                }
            }
        }

    }

}
