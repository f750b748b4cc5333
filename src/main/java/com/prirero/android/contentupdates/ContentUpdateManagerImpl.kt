/*
 * Keeps the active event's content in step with the server. On start it fetches the current change
 * list over HTTP and subscribes three websocket listeners. Each set of per-type UUIDs they produce
 * is stored in the local database and pushed into a private shared flow. The public content flow
 * drops sets with no non-empty UUID and repeats of the previous set. For each remaining set it
 * sends a banner broadcast and triggers the sessions, menu and translation refreshes that set
 * calls for. start() and stop() share cleanup(), which cancels the load job and removes the
 * listeners, so a repeated start() replaces earlier state.
 */
package com.prirero.android.contentupdates

import android.content.Intent

import androidx.preference.PreferenceManager

import app.branding.QrScannerUtils

import app.config3.ConfigurationManager
import app.config3.RemoteConfig
import app.config3.Version

import app.i18n.TranslationProvider

import com.prirero.android.PrireRoApplication
import com.prirero.android.api.ApiUrls
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBContentUuids
import com.prirero.android.utils.JsonMapperProvider

import ef.aa_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

import broadcast.BroadcastManager

import websocket.AppSignalListener
import websocket.WebSocketManager

/**
 * All collaborators are injected; the coroutine scope also runs the eagerly shared content flow,
 * so that flow and its side effects live as long as the scope.
 */
internal class ContentUpdateManagerImpl(
    private val prireRoRepository: PrireRoRepository,
    private val webSocketManager: WebSocketManager,
    private val broadcastManager: BroadcastManager,
    private val coroutineScope: CoroutineScope,
    private val contentChangeService: ContentChangeService,
    private val prireRoDB: PrireRoDB,
    private val configurationManager: ConfigurationManager,
    private val trHelper: TranslationProvider
) : ContentUpdateManager {
    /**
     * start() and stop() are paired and they manage the websocket listeners
     * and the loading of the current content updates.
     */
    private var _navUpdatesWSListener: AppSignalListener? = null
    private var _i18nUpdatesWSListener: AppSignalListener? = null
    private var _sessionsUpdatesWSListener: AppSignalListener? = null
    /**
     * Holds the single HTTP fetch of current updates; each new fetch cancels the previous one, so
     * only the latest result is published.
     */
    private var _loadJob: Job? = null

    /**
     * Has no replay or buffer, so emit suspends until the eagerly started shareIn collector below
     * takes the value.
     */
    private val _contentUpdatesFlow = MutableSharedFlow<ContentUUIDs>()
    private val _translationsUpdateFlow = MutableSharedFlow<Unit>()
    private val _refreshBadgesFlow = MutableSharedFlow<Unit>()

    /**
     * A set whose values are all empty is filtered out, and a set equal to the previous one is
     * dropped by distinctUntilChanged. Before broadcasting, one key is removed from a copy, while
     * the shared set keeps it. Because sharing starts eagerly, the broadcasts in onEach run even
     * when nothing outside collects.
     */
    override val contentUpdatesFlow: SharedFlow<ContentUUIDs> = _contentUpdatesFlow
        .filter { d ->
            d.updates.values.any { value -> value.isNotEmpty() }
        }
        .distinctUntilChanged()
        .onEach { d ->
            sendUpdatesBroadcast(
                d.copy(
                    updates = d.updates.filterKeys { key -> key != aa_2.a(5893) }
                )
            )
        }
        .shareIn(coroutineScope, SharingStarted.Eagerly)

    /**
     * Emits Unit after updateEventI18N has saved and applied new translations.
     */
    override val translationsUpdateFlow: SharedFlow<Unit> = _translationsUpdateFlow

    /**
     * Emits once per start() when the native-badge-refresh flag is enabled for Android.
     */
    override val refreshBadgesFlow: SharedFlow<Unit> = _refreshBadgesFlow

    /**
     * Can run when nothing was started, in which case the listeners passed to removeListener are
     * null.
     */
    private fun cleanup() {
        // cleanup the job and the websocket listeners
        _loadJob?.cancel()
        _loadJob = null
        webSocketManager.removeListener(_navUpdatesWSListener)
        webSocketManager.removeListener(_i18nUpdatesWSListener)
        webSocketManager.removeListener(_sessionsUpdatesWSListener)
        _navUpdatesWSListener = null
        _i18nUpdatesWSListener = null
        _sessionsUpdatesWSListener = null
    }

    /**
     * Reads the stored UUIDs before fetching because persisting overwrites them, and only the
     * delta against that earlier state is published.
     */
    private fun getAndPublishCurrentUpdates(
        event: PrireRoEvent,
        bannerOnly: Boolean
    ) {
        _loadJob?.cancel()
        _loadJob = coroutineScope.launch {
            val s = getStoredContentUUIDs(event)
            // Exceptions end the job without publishing, as do a non-successful response, an empty
            // body or a null result from toContentUpdate.
            val versions = runCatching {
                contentChangeService.getContentChanges(
                    ApiUrls.eidApiUrlBuilder(event.nodeUrl, event.eid).append("/changes").toString()
                )
            }.getOrNull() ?: return@launch
            if (versions.isSuccessful) {
                val z = versions.body()
                z?.toContentUpdate(bannerOnly)?.let {
                    persistUpdatedContentUUIDs(it)
                    // The stored set may be null when the event has no row yet.
                    val d = it.calculateContentUpdateDelta(s)
                    _contentUpdatesFlow.emit(d)
                }
            }
        }
    }

    /**
     * Returns null when the event has no stored row. Otherwise it always yields all four known
     * keys, with missing ones empty, and bannerOnly false.
     */
    private suspend fun getStoredContentUUIDs(event: PrireRoEvent): ContentUUIDs? {
        return prireRoDB.dao().getContentUUIDsFor(event.appEIDPID)?.let {
            ContentUUIDs(
                updates = mapOf(
                    "SESSIONS_UPDATE" to it.uuids["SESSIONS_UPDATE"].orEmpty(),
                    "MENU_UPDATE" to it.uuids["MENU_UPDATE"].orEmpty(),
                    "I18N_UPDATE" to it.uuids["I18N_UPDATE"].orEmpty(),
                    "FEED_POST_UPDATE" to it.uuids["FEED_POST_UPDATE"].orEmpty()
                ),
                bannerOnly = false
            )
        }
    }

    /**
     * Returns the body or null on a non-successful response; exceptions propagate to the caller,
     * which wraps the call in runCatching.
     */
    private suspend fun getUpdatedNavSpotman(event: PrireRoEvent): Map<String, Any?>? {
        val navSpotmanResponse = contentChangeService.getNavSpotman(
            navSpotmanUrl = ApiUrls.eidApiUrlBuilder(event.nodeUrl, event.eid)
                .append("/webapp/nav/nav_spotman")
                .toString()
        )
        return if (navSpotmanResponse.isSuccessful) {
            navSpotmanResponse.body()
        } else {
            null
        }
    }

    /**
     * Merges new UUIDs over the stored ones, so keys absent from the update keep their value. For
     * example, stored MENU_UPDATE=a and SESSIONS_UPDATE=b plus an update with only MENU_UPDATE=c
     * store MENU_UPDATE=c and SESSIONS_UPDATE=b. Does nothing without an active event, and it uses
     * the current active event rather than the one start() captured.
     */
    private suspend fun persistUpdatedContentUUIDs(contentUpdates: ContentUUIDs) {
        if (prireRoRepository.hasActiveEvent()) {
            val event = prireRoRepository.getActiveEvent()
            getStoredContentUUIDs(event)?.updates
                .orEmpty()
                .toMutableMap()
                .apply {
                    contentUpdates.updates.entries.forEach {
                        put(it.key, it.value)
                    }
                }
                .toMap()
                .also {
                    prireRoDB.dao().insertContentUUIDs(DBContentUuids(event.appEIDPID, it))
                }
        }
    }

    /**
     * Walks featureFlags native-badge-refresh, then enabled, then android; a missing level or a
     * non-Boolean value means no emission.
     */
    private fun refreshBadgesFlowSetup() {
        val flags = (configurationManager as RemoteConfig).featureFlags
        val nativeBadgeFlag = flags["native-badge-refresh"] as? Map<*, *>
        val enabled = nativeBadgeFlag?.get("enabled") as? Map<*, *>
        val version = enabled?.get("android") as? Boolean
        if (version == true) {
            coroutineScope.launch {
                _refreshBadgesFlow.emit(Unit)
            }
        }
    }

    /**
     * An empty map sends nothing. Otherwise the banner goes out first, then each refresh runs only
     * when its key holds a non-empty UUID. FEED_POST_UPDATE affects only the banner.
     */
    private fun sendUpdatesBroadcast(contentUUIDs: ContentUUIDs) {
        if (contentUUIDs.updates.isNotEmpty()) {
            showBanner(contentUUIDs)
            val sessionsUUID = contentUUIDs.updates["SESSIONS_UPDATE"]
            if (!sessionsUUID.isNullOrEmpty()) {
                updateSessions(contentUUIDs)
            }
            val menuUUID = contentUUIDs.updates["MENU_UPDATE"]
            if (!menuUUID.isNullOrEmpty()) {
                updateAppMenu(contentUUIDs)
            }
            val i18nUUID = contentUUIDs.updates["I18N_UPDATE"]
            if (!i18nUUID.isNullOrEmpty()) {
                updateEventI18N()
            }
        }
    }

    /**
     * The extra lists only keys with non-empty values; for example {MENU_UPDATE=x, I18N_UPDATE=}
     * sends [MENU_UPDATE].
     */
    private fun showBanner(contentUUIDs: ContentUUIDs) {
        broadcastManager.send(
            Intent("com.prirero.android.services.CONTENT_UPDATE").putStringArrayListExtra(
                "extras",
                ArrayList(
                    contentUUIDs.updates.filterNot { entry ->
                        entry.value.isEmpty()
                    }.keys
                )
            )
        )
    }

    /**
     * Banner-only sets stop here. Websocket signals and reconnect fetches always pass false, so
     * they can refresh the menu.
     */
    private fun updateAppMenu(contentUUIDs: ContentUUIDs) {
        if (contentUUIDs.bannerOnly) {
            return
        }
        coroutineScope.launch {
            val navSpotman =
                runCatching { getUpdatedNavSpotman(prireRoRepository.getActiveEvent()) }.getOrNull()
                    ?: return@launch
            // Replaces the attributes map with a copy holding the new nav_spotman, then broadcasts
            // so the menu is rebuilt; a failed fetch leaves attributes untouched.
            with(PrireRoApplication.captureUtils.application) {
                // update the application
                attributes = attributes.toMutableMap().apply {
                    // update attributes map
                    put("nav_spotman", navSpotman)
                }.toMap()
                // send broadcast to update app menu
                broadcastManager.send(Intent("event_data_replicated_and_calculated"))
            }
        }
    }

    /**
     * Skips when the fetched revision string sorts before the current one. For example, current
     * "b" and new "a" are skipped. When either revision is missing, the new translations are
     * applied.
     */
    private fun updateEventI18N() {
        coroutineScope.launch {
            val eventI18N = runCatching {
                val i18nResponse = contentChangeService.getCurrentI18N(
                    i18nUrl = prireRoRepository.getActiveEvent().let { prireRoEvent ->
                        ApiUrls.eidApiUrlBuilder(prireRoEvent.nodeUrl, prireRoEvent.eid)
                            .append("/webapp/i18n")
                            .toString()
                    }
                )
                if (i18nResponse.isSuccessful) {
                    i18nResponse.body()
                } else {
                    null
                }
            }.getOrNull() ?: return@launch
            prireRoRepository.getActiveEvent().also { prireRoEvent ->
                val currentRev = prireRoEvent.i18n["_rev"] as? String
                val newRev = eventI18N["_rev"] as? String
                if (currentRev != null && newRev != null && newRev < currentRev) {
                    return@launch
                } else {
                    // The event is saved and translations applied before subscribers are told
                    // through translationsUpdateFlow, so they read the new texts.
                    prireRoEvent.i18n = eventI18N
                    prireRoRepository.updateEvent(prireRoEvent)
                    trHelper.applyTranslations(prireRoEvent.i18n)
                    _translationsUpdateFlow.emit(Unit)
                }
            }
        }
    }

    /**
     * Stores the sessions UUID under AGENDA_NEW_CONTENT_BANNER_ID; apply() writes in the
     * background.
     */
    private fun updateSessions(contentUUIDs: ContentUUIDs) {
        PreferenceManager
            .getDefaultSharedPreferences(PrireRoApplication.captureUtils.application.applicationContext)
            .edit()
            .putString(
                "AGENDA_NEW_CONTENT_BANNER_ID",
                contentUUIDs.updates["SESSIONS_UPDATE"]
            )
            .apply()
    }

    /**
     * Returns without touching existing listeners when no event is active. Otherwise cleanup()
     * runs before the flag checks, so a disabled flag also removes listeners left from an earlier
     * start().
     */
    override fun start(bannerOnly: Boolean) {
        if (!prireRoRepository.hasActiveEvent()) {
            return
        }
        // Cleanup any existing state first.
        cleanup()
        // Runs even when the content-update flag later stops start().
        refreshBadgesFlowSetup()

        // Enabled AND version compatible (>= 1.0.0); without the flag the updates stay on
        val isContentUpdatesWebsiteCompatible =
            ((configurationManager as RemoteConfig).featureFlags["dynamic-content-update"] as? Map<*, *>)
                ?.let { map ->
                    // Check 1: Is the feature enabled for Android?
                    val isEnabled =
                        (map["enabled"] as? Map<*, *>)?.get("android") as? Boolean == true

                    if (!isEnabled) {
                        false // Not enabled, stop here.
                    } else {
                        // Check 2: Is the website version compatible (>= 1.0.0)?
                        val minVersionStr = map["version"] as? String
                        // For example, version "1.2.0" passes and "0.9.0" fails. A missing flag
                        // map yields true through the elvis below.
                        QrScannerUtils.parseVersion(minVersionStr).compareVersion(Version(1, 0, 0)) >= 0
                    }
                } ?: true


        if (!isContentUpdatesWebsiteCompatible) {
            // The feature is disabled or the version is incompatible.
            return
        }
        // Captured once; the listeners' reconnect fetches keep using this event until the next
        // start().
        val event = prireRoRepository.getActiveEvent()

        // Notify current update
        getAndPublishCurrentUpdates(event, bannerOnly)

        // Converts the signal map to ContentChangeSignal. Unlike the HTTP path, it persists and
        // emits the full set rather than a delta. Signals that fail to convert are dropped.
        _navUpdatesWSListener = object : AppSignalListener(
            "CONTENT_UPDATE_${event.appEIDPID}",
            aa_2.a(5147)
        ) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                runCatching {
                    JsonMapperProvider.objectMapper()
                        .convertValue(signal, ContentChangeSignal::class.java)
                }.getOrNull()?.let { websocketData ->
                    websocketData.toContentUpdate(false)?.let {
                        coroutineScope.launch {
                            persistUpdatedContentUUIDs(it)
                            _contentUpdatesFlow.emit(it)
                        }
                    }
                }
            }

            // Refetches the change list after a reconnect to recover signals missed while
            // disconnected.
            override fun onSignalReconnected() {
                super.onSignalReconnected()
                getAndPublishCurrentUpdates(event, bannerOnly = false)
            }
        }
        // Same handling as the content listener, on this event's sessions channel.
        _sessionsUpdatesWSListener = object : AppSignalListener(
            "SESSIONS_UPDATE_${event.appEIDPID}",
            aa_2.a(5105)
        ) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                runCatching {
                    JsonMapperProvider.objectMapper()
                        .convertValue(signal, ContentChangeSignal::class.java)
                }.getOrNull()?.let { websocketData ->
                    websocketData.toContentUpdate(false)?.let {
                        coroutineScope.launch {
                            persistUpdatedContentUUIDs(it)
                            _contentUpdatesFlow.emit(it)
                        }
                    }
                }
            }

            override fun onSignalReconnected() {
                super.onSignalReconnected()
                getAndPublishCurrentUpdates(event, bannerOnly = false)
            }
        }

        // Same handling again, on this event's translation channel.
        _i18nUpdatesWSListener = object : AppSignalListener(
            "I18N_UPDATE${event.appEIDPID}",
            aa_2.a(5110)
        ) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                runCatching {
                    JsonMapperProvider.objectMapper()
                        .convertValue(signal, ContentChangeSignal::class.java)
                }.getOrNull()?.let { websocketData ->
                    websocketData.toContentUpdate(false)?.let {
                        coroutineScope.launch {
                            persistUpdatedContentUUIDs(it)
                            _contentUpdatesFlow.emit(it)
                        }
                    }
                }
            }

            override fun onSignalReconnected() {
                super.onSignalReconnected()
                getAndPublishCurrentUpdates(event, bannerOnly = false)
            }
        }

        // Registers the three listeners just assigned, which cleanup() later removes through the
        // same fields.
        with(webSocketManager) {
            addListener(_navUpdatesWSListener)
            addListener(_i18nUpdatesWSListener)
            addListener(_sessionsUpdatesWSListener)
        }
    }

    /**
     * Releases only the load job and listeners; the shared flows and their eager collector keep
     * running in the scope.
     */
    override fun stop() {
        cleanup()
    }
}
