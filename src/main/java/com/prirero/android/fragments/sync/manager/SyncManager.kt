/*
 * Keeps the active event in sync and applies it to the app. sync checks the refresh throttle and
 * whether the stored active event differs from lastEventId, then starts a main-thread job that
 * runs SyncActivationUseCase with a HomeUpdateListener wired back to this manager. processEvent
 * and processEventForPrireRoId apply node data and run setupEvent, then report through onResult or
 * onError. setupEvent pushes the event into the repository, analytics, remote config, navigation
 * attributes, translations and theme, then broadcasts a theme update. The syncing flag and syncJob
 * stop overlapping runs, and startWithDelay triggers a non-forced sync after the configured load
 * delay.
 */
package com.prirero.android.fragments.sync.manager

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import analytics.AnalyticsManagerImpl
import app.config3.ConfigurationManager
import app.config3.RemoteConfig
import app.services.AppContainer
import app.i18n.ViewStyler

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.PrireRoApplication
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.usecase.SyncActivationUseCase
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.RenderValues

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

import sync.HomeUpdateListener

import timber.log.Timber


class SyncManager {

    private val domain: PrireRoRepository
    private val configuration: ConfigurationManager
    /**
     * If the active event's eid differs from this value, sync runs even when the throttle has not
     * expired.
     */
    var lastEventId: String? = null
    private val scope: CoroutineScope
    private val dispatcher: CoroutineDispatcher
    /**
     * Set true when a sync job starts and false when SyncActivationUseCase.start returns; sync
     * will not launch while it is true.
     */
    val syncing: MutableLiveData<Boolean>
    val isSyncing: LiveData<Boolean>
        get() = syncing
    var startJob: Job? = null
    var syncJob: Job? = null

    var lastSyncTime: DateTime? = null

    val contentUpdateManager: ContentUpdateManager

    init {
        domain = AppContainer.domainManagerProvider()
        configuration = AppContainer.configurationManagerProvider()
        scope = AppContainer.scope
        // Sync jobs run on Main because they write syncing.value directly, which MutableLiveData
        // allows only on the main thread.
        dispatcher = Dispatchers.Main
        contentUpdateManager = AppContainer.contentUpdateManagerProvider()

        // Starts false on purpose: sync checks value == false, so a null value would block every
        // sync.
        syncing = MutableLiveData(false)

        AppContainer.sharedEventBus
    }

    // True once the configured throttle (in seconds, 10 by default) has passed since the last sync.
    fun isRefreshDue(): Boolean = (lastSyncTime?.millis ?: 0L) + ((configuration as RemoteConfig).appConfig["refresh_throttle"] as? Int ?: 10) * 1000 < DateTime.now().millis

    /**
     * Stores the event as the active one and applies its analytics, remote config, navigation, translations and theme.
     */
    suspend fun setupEvent(evt: PrireRoEvent) {
        domain.storeActiveEvent(evt)
        // The analytics endpoint follows the active event stored above (AnalyticsConfig.endpointId);
        // init issues a fresh random session id on every event setup (its services stay registered).
        AnalyticsManagerImpl.init(PrireRoApplication.instance)
        val captureUtils = PrireRoApplication.captureUtils
        (configuration as RemoteConfig).applyRemoteConfig(evt.dynamicExtensions, evt.config, evt.metadata)

        // opt in to Datadog.
        AppContainer.sharedEventBus.setup()

        // These navigation maps become the capture attributes; sync later reads the "_id" of the
        // "nav_home" entry from here.
        captureUtils.application.attributes = evt.allNavs as Map<String, Map<String, Any>>

        // The theme is converted once to a Jackson tree, so EventTheme and the contrast helper
        // both read the same JsonNode.
        val eventTheme = JsonMapperProvider.getMapper().valueToTree<JsonNode>(evt.theme)

        AppContainer.userSessionServiceProvider().applyI18n(evt.i18n)

        ThemeHelper.getInstance().eventTheme = EventTheme(eventTheme, false)
        // Cleared after the new event theme is set, so cached entries built from the previous
        // theme are not reused.
        ViewStyler.mergeCache.clear()

        val contrastModeHelper = AppContainer.contrastModeHelperProvider()
        contrastModeHelper.applyTheme(eventTheme)
        ViewStyler.updateToolbarColor(ThemeHelper.getInstance().defaultTheme.default.path("navigation_bar"))

        // Sent last, after all theme state is updated, and only inside the app through
        // LocalBroadcastManager.
        val intent = Intent("com.prirero.android.services.ChangesFeed.THEME_UPDATED_ACTION")
        LocalBroadcastManager.getInstance(captureUtils.application).sendBroadcast(intent)
    }

    fun sync(force: Boolean) {
        // Example: with a sync job still active, or syncing true or null, the call returns without
        // doing anything.
        if (syncing.value == false && syncJob?.isActive != true) {
            // With the default throttle of 10 and lastSyncTime at 1000 ms, a refresh is due once
            // now passes 11000 ms; a null lastSyncTime counts as 0.
            val eventTimedOut = isRefreshDue()
            if (eventTimedOut || (domain.hasActiveEvent() && domain.activeEvent.eid != lastEventId)) {
                if (domain.hasActiveEvent()) {
                    // force does not bypass the throttle; it only sets isProactiveRefresh to
                    // !force.
                    syncJob = scope.launch(context = dispatcher) {
                        syncing.value = true

                        // Falls back to an empty id when there is no nav_home entry or it has no
                        // string "_id".
                        val navHomeId = (PrireRoApplication.captureUtils.application.attributes["nav_home"] as Map<*, *>?)?.get("_id") as? String ?: ""

                        val syncActivationUseCase = SyncActivationUseCase()
                        syncActivationUseCase.start(
                            domain.activeEvent.eid,
                            domain.activeEvent.pid,
                            domain.activeEvent.actCode,
                            isProactiveRefresh = !force,
                            onError = { e, httpCode -> Timber.w(e, "Sync failed, http code: $httpCode") },
                            onResult = HomeUpdateListener(this@SyncManager, navHomeId)
                        )
                        syncing.value = false
                    }
                }
            }
        }
    }

    /**
     * Applies [nodeInfo]'s node to the event, sets the event up as the active one and hands it to
     * onResult; a failure goes to onError instead.
     */
    suspend fun processEvent(
        event: PrireRoEvent,
        nodeInfo: NodeInfo,
        isProactiveRefresh: Boolean,
        onError: (Throwable?, Int?) -> Unit,
        onResult: (PrireRoEvent) -> Unit
    ) {
        try {
            // A null nodeUrl keeps the event's existing value.
            nodeInfo.nodeUrl?.let { event.nodeUrl = it }
            // setupEvent changes theme and view state, so it runs on the main dispatcher.
            withContext(Dispatchers.Main) { setupEvent(event) }
            RenderValues.registerEventSettings(event)
        } catch (e: Exception) {
            // Any exception from the three steps above is reported with a null HTTP code, and
            // onResult is skipped.
            onError(e, null)
            return
        }
        onResult(event)
    }

    /** Processes the stored event of participant [prireroId] in event [eid] without a new activation. */
    suspend fun processEventForPrireRoId(
        prireroId: String,
        eid: String,
        isProactiveRefresh: Boolean,
        onError: (Throwable?, Int?) -> Unit,
        onResult: (PrireRoEvent) -> Unit
    ) {
        val event = domain.getEvent(eid, prireroId)
        if (event == null) {
            // A missing stored event goes to onError as an IllegalStateException, so callers
            // always get exactly one callback.
            onError(IllegalStateException("No stored event $eid for $prireroId"), null)
            return
        }
        // A fresh NodeInfo is passed because no activation supplied node data.
        processEvent(event, NodeInfo(), isProactiveRefresh, onError, onResult)
    }

    fun startDelayed() = startWithDelay(this)

    companion object {
        // Waits for the configured load delay, then runs a non-forced sync.
        @JvmStatic
        fun startWithDelay(manager: SyncManager) {
            // The job is stored in startJob so callers can cancel it before the delay ends; sync
            // then starts its own job on Main.
            manager.startJob = manager.scope.launch {
                val loadDelay = (manager.configuration as RemoteConfig).getLoadDelayMillis()
                delay(loadDelay)
                manager.sync(false)
            }
        }
    }
}
