/*
 * Builds and holds the state of a menu screen: one UiState flow that the screen observes, filled
 * from a navigation document, the connection state, the active event and the sync manager.
 * updateNavDoc turns the navigation document into row descriptions, registers reload receivers for
 * rows that declare triggers, moves the sync row last and then prefetches each row's data into
 * UiState. Collectors started in init react to translation changes, badge refreshes, connectivity,
 * active-event changes and the end of a sync, each by copying or replacing the current UiState.
 * onReload refreshes one row, updateSyncState starts a sync, and rows built for an active event
 * are also saved with that event as plain maps.
 */
package com.prirero.android.spotmanmenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import broadcast.BroadcastManager
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.PrireRoApplication
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.fragments.sync.manager.SyncManager
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.offline.ConnectionStateProvider
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.RenderValues
import app.services.AppContainer
import ef.aa_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import app.menu.createRow
import com.pspdfkit.document.image.b_2
import com.prirero.android.offline.OfflineDataRepositoryImpl
import app.menu.ReloadActionReceiver
import app.lambdas.DefaultUniqueId
import app.lambdas.SnackbarEvent
import menustate.UiState
import app.network.interceptor.OfflineDataRepository
import app.network.interceptor.Online
import offlinemenu.getOfflineData
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import app.i18n.TemplateRenderer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every collaborator has a default taken from AppContainer or a singleton, so callers such as
 * tests can pass their own.
 */
class SpotManMenuViewModel(
    private val themeHelper: ThemeHelper = ThemeHelper.getInstance(),
    private val syncManager: SyncManager = AppContainer.syncManagerProvider(),
    private val repository: PrireRoRepository = AppContainer.domainManagerProvider(),
    private val offlineDataRepository: OfflineDataRepository = OfflineDataRepositoryImpl(),
    private val connectionStateProvider: ConnectionStateProvider = AppContainer.offlineManagerProvider(),
    private val contentUpdateManager: ContentUpdateManager = AppContainer.contentUpdateManagerProvider(),
    private val localBroadcastManager: BroadcastManager = AppContainer.localBroadcasterProvider(),
) : ViewModel() {
    /**
     * loading stays true until prefetchDataForRows rebuilds the state or the offline fallback in
     * init sets it false.
     */
    private val uiState = MutableStateFlow(
        UiState(
            loading = true,
            shouldShowInitials = repository.shouldShowInitials(),
        )
    )

    /**
     * Read-only view for observers; all writes go through uiState.
     */
    val uiStateFlow: StateFlow<UiState> = uiState.asStateFlow()

    /** The state itself, for the screen that marks its handled events. */
    val mutableUiState: MutableStateFlow<UiState> get() = uiState

    /**
     * Row list last applied by updateNavDoc. It is compared with each new list to skip unchanged
     * navdocs and searched by id in onReload. It is emptied on an event switch, so the next
     * updateNavDoc is not skipped as a duplicate of the old event's rows.
     */
    private var rows: List<RowNavDoc> = listOf()
    /**
     * Receivers for the current rows; they are unregistered before each re-registration and in
     * onCleared so none outlive the rows they reload.
     */
    private var receivers = listOf<ReloadActionReceiver>()
    /**
     * Theme nav JSON handed to each row inflater; it is null after an event switch until
     * updateNavDoc runs again.
     */
    private var navJson: JsonNode? = null
    /**
     * Formats the sync row's last update time, e.g. 14:05:09.
     */
    private val timeFormatter = DateTimeFormat.forPattern("HH:mm:ss")
    /**
     * Set true by updateSyncState. The isSyncing collector reports success only when it can swap
     * this from true to false, so a sync not started here, or a repeated not-syncing emission,
     * shows no snackbar.
     */
    private val syncCompleted = AtomicBoolean(false)
    /**
     * appEIDPID of the event active at construction, or null; compared on each event emission to
     * tell a real switch from a refresh of the same event.
     */
    private var appEidPid: String? =
        if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else null

    init {
        // Each translation update appends a DefaultUniqueId event for the screen to consume, so it
        // can redraw translated text.
        contentUpdateManager.translationsUpdateFlow
            .onEach {
                uiState.updateAndGet {
                    it.copy(events = it.events.plus(DefaultUniqueId.INSTANCE))
                }
            }
            .launchIn(viewModelScope)
        contentUpdateManager.refreshBadgesFlow
            .onEach {
                (PrireRoApplication.instance.attributes[aa_2.a(6452)] as Map<*, *>?)?.let {
                    try {
                        val navDoc = JsonMapperProvider.getObjectMapper().convertValue(it, EnumNavDoc::class.java)
                        updateNavDoc(navDoc, true)
                    } catch (e: Exception) {
                        // A mapping failure only logs; the current menu stays as it is.
                        Timber.e("Exception mapping new navdoc")
                    }
                }
            }
            .launchIn(viewModelScope)

        connectionStateProvider.connectionState
            .onEach { connectionState ->
                uiState.getAndUpdate {
                    // The old value returned by getAndUpdate is unused, so this acts as a plain
                    // update.
                    it.copy(isOnline = connectionState == Online)
                }
                // Fall back to the cached menu when not online
                if (connectionState != Online && uiState.value.data.isNullOrEmpty()) {
                    val offlineItems = getOfflineData(repository)
                    uiState.getAndUpdate {
                        it.copy(data = offlineItems, loading = false)
                    }
                }
            }
            .launchIn(viewModelScope)

        // Emissions pass only while an event is active. Profile rows are refreshed on every
        // emission, even for the same event, since its name, image or subtitle can change without
        // a switch.
        repository.appEidPidFlow.asFlow().filter { repository.hasActiveEvent() }
            .onEach {
                uiState.update { state ->
                    state.copy(data = state.data?.map { item ->
                        if (item is ProfileRow) {
                            item.copy(
                                title = repository.getActiveEvent().representationName,
                                subtitle = resolveTextKey(item.subtitleKey),
                                imgUrl = repository.getActiveEvent().representationImgUrl,
                            )
                        } else item
                    })
                }
                val newAppEid = repository.getActiveEvent().appEIDPID
                // Same event: stop after the profile refresh.
                if (appEidPid == newAppEid) return@onEach
                // New event: replace the state with a fresh loading one, which drops the shown
                // rows and queued events, and clear rows and navJson so the next updateNavDoc
                // rebuilds everything.
                uiState.emit(
                    UiState(
                        loading = true,
                        shouldShowInitials = repository.shouldShowInitials(),
                    )
                )
                appEidPid = newAppEid
                navJson = null
                rows = listOf()
            }
            .launchIn(viewModelScope)
        // Only emissions where syncing has stopped reach onEach.
        syncManager.isSyncing.asFlow().filter { !it }
            .onEach {
                if (syncCompleted.compareAndSet(true, false)) {
                    uiState.updateAndGet {
                        it.copy(
                            data = it.data?.map { row ->
                                if (row is SyncRow) {
                                    // Falls back to the current time when the sync manager has no
                                    // last sync time.
                                    row.copy(
                                        lastUpdateDate = timeFormatter.print(
                                            syncManager.lastSyncTime ?: DateTime.now()
                                        )
                                    )
                                } else row
                            },
                            syncing = false,
                            refreshing = false,
                            events = it.events.plus(SnackbarEvent("sync.success"))
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Three fixed keys are handled directly; any other key is looked up in the active event's user
     * map, giving "" when it is missing or not a String. All keys except "labelMyProfile" and
     * "nothing" need an active event.
     */
    private fun resolveTextKey(key: String): String {
        return when (key) {
            "eventName" -> repository.getActiveEvent().eventName
            "labelMyProfile" -> AppContainer.userSessionServiceProvider().translate("section_title.my_profile")
            "nothing" -> ""
            else -> (repository.getActiveEvent().user.getOrDefault(key, "") as? String).orEmpty()
        }
    }

    /**
     * Rows are the headers followed by the elements not shown in the nav bar. forceReload skips
     * only the equality check; when offline the call returns before any state changes.
     */
    fun updateNavDoc(navDoc: EnumNavDoc, forceReload: Boolean) {
        var newNavJson: JsonNode = themeHelper.theme.getNav(navDoc)
        val updatedRows = mutableListOf<RowNavDoc>()
        updatedRows.addAll(navDoc.headers)
        val elements = (navDoc.elements as List<SpotManRowNavDoc>).filter { !it.isInNavBar }
        // With the banner layout, the profile row is retyped to profile_new_row_nav and the nav
        // JSON gets that key pointing at the profilerow_nav node, so the retyped row still finds
        // its config. singleOrNull yields null for zero or several matches, and then no row is
        // retyped.
        if (navDoc.isBannerLayoutEnabled) {
            elements.singleOrNull {
                it.renderInfo.rowNavRenderType == "profilerow_nav"
            }?.renderInfo?.rowNavRenderType = "profile_new_row_nav"
            // set changes binding and returns it, so newNavJson is the same node with the extra
            // key.
            val binding = newNavJson as ObjectNode
            newNavJson = binding.set<JsonNode>("profile_new_row_nav", binding.get("profilerow_nav"))
        }

        updatedRows.addAll(elements)
        val finalRows = updatedRows.toList()

        // Equality uses RowNavDoc equals, and the retyping above has already been applied to the
        // elements; a refresh that yields identical rows stops here unless forceReload is true.
        if (!forceReload && rows == finalRows) return
        // This check comes before any assignment, so an offline call keeps rows, navJson and
        // receivers as they were.
        if (!connectionStateProvider.isOnline()) return
        rows = finalRows
        navJson = newNavJson
        receivers.forEach { localBroadcastManager.unregisterReceiver(it) }
        // Only rows with reloadTriggers get a receiver, and its filter is built from those
        // triggers.
        receivers = finalRows.mapNotNull { row ->
            val rawReloadTriggers = row.dataSource?.reloadTriggers
            if (rawReloadTriggers != null) {
                ReloadActionReceiver(b_2(28, this, row)).also {
                    localBroadcastManager.registerReceiver(
                        it,
                        AppReloadFilter(
                            rawReloadTriggers
                        )
                    )
                }
            } else null
        }
        // The sync row is always shown last
        val finalRowsWithMetaData = finalRows.toMutableList()
        // Only the first sync row is moved, e.g. [Profile, Sync, Item] becomes [Profile, Item,
        // Sync]. rows keeps the original order, which does not matter to onReload since it
        // searches by id.
        val index = finalRowsWithMetaData.indexOfFirst { it.rowRenderType == RowRenderType.SyncRow }
        if (index >= 0) {
            val metaData = finalRowsWithMetaData[index]
            finalRowsWithMetaData.removeAt(index)
            finalRowsWithMetaData.add(metaData)
        }
        // The prefetch runs in viewModelScope, so updateNavDoc returns before data arrives and the
        // work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            prefetchDataForRows(finalRowsWithMetaData, newNavJson)
        }
    }

    /**
     * refreshing true marks a pull-to-refresh, false sets the syncing flag instead. When no
     * refresh is due, only a cooldown snackbar is queued and no sync starts.
     */
    fun updateSyncState(refreshing: Boolean) {
        if (!syncManager.isRefreshDue()) {
            uiState.update {
                it.copy(
                    events = it.events.plus(SnackbarEvent("sync.cooldown"))
                )
            }
            return
        }
        uiState.update { state ->
            state.copy(syncing = !refreshing, refreshing = refreshing, events = state.events)
        }
        syncManager.sync(true)
        // Read by the isSyncing collector in init to report success once syncing stops.
        syncCompleted.set(true)
    }

    /**
     * Unregistering here leaves the broadcast manager with no receiver pointing at this cleared
     * ViewModel.
     */
    override fun onCleared() {
        receivers.forEach { localBroadcastManager.unregisterReceiver(it) }
        super.onCleared()
    }

    /**
     * Re-inflates one row found by id in the last applied rows; an unknown id returns silently. A
     * failed fetch, a null result or visible == false gives null, and the row already shown stays
     * in place.
     */
    fun onReload(navDoc: RowNavDoc) {
        val id = navDoc.id
        val row = rows.firstOrNull { it.id == id } ?: return
        viewModelScope.launch {
            val newRow =
                runCatching {
                    row.inflater.fetchRowInfo(navJson)?.run {
                        if (rawData?.get("visible") == false) null
                        else createRow(
                            row,
                            syncManager.lastSyncTime ?: DateTime.now(),
                        )
                    }
                }.getOrNull()

            newRow?.let {
                uiState.update { state ->
                    state.copy(data = state.data?.map {
                        // Swapped by id in the shown data; if that row is not shown, e.g. it was
                        // hidden at prefetch, the state does not change.
                        if (it.id == id) {
                            newRow
                        } else {
                            it
                        }
                    })
                }
            }
        }
    }

    /**
     * Builds one Row per description. Profile rows come from the active event and dataSource
     * params without inflating; other rows are inflated and dropped when the fetch fails, returns
     * null or is hidden, e.g. five rows with one hidden give four.
     */
    private suspend fun prefetchDataForRows(rows: List<RowNavDoc>, navJson: JsonNode?) {
        val downloadedData = rows.mapNotNull { row ->
            if (row.rowRenderType in listOf(RowRenderType.SpotManNewProfileRow, RowRenderType.SpotManProfileRow) && repository.hasActiveEvent()) {
                val dataSourceParams = row.dataSource?.params ?: mapOf()
                val activeEvent = repository.getActiveEvent()
                ProfileRow(
                    title = activeEvent.representationName,
                    subtitle = resolveTextKey(dataSourceParams["subtitle"] as? String ?: ""),
                    subtitleKey = dataSourceParams["subtitle"] as? String ?: "",
                    imgUrl = activeEvent.representationImgUrl,
                    avatarDisabled = dataSourceParams["disable_user_photo"] as? Boolean ?: false,
                    backgroundUrl = dataSourceParams["banner"] as? String ?: "",
                    id = row.id ?: "",
                    target = row.navEventSpecs.map {
                        // Templates are rendered with no values.
                        TemplateRenderer.renderTemplate(RenderValues(emptyMap()), it.target)
                    },
                    rowThemeOverride = row.rowThemeOverride,
                )
            } else {
                runCatching {
                    row.inflater.fetchRowInfo(navJson)?.run {
                        if (rawData?.get("visible") == false) null
                        else createRow(
                            row,
                            syncManager.lastSyncTime ?: DateTime.now(),
                        )
                    }
                }.getOrNull()
            }
        }.map { row ->
            if (row is ItemRow) {
                // Marks whether offline targets exist for the row.
                row.copy(availableOffline = offlineDataRepository.hasOfflineTargets(row))
            } else {
                row
            }
        }
        // Saving runs in its own coroutine, so the UI update below does not wait for it.
        if (repository.hasActiveEvent())
            viewModelScope.launch { updateMenuItemsForOffline(downloadedData) }
        // This builds a new UiState instead of copying, so fields not passed here take their
        // constructor defaults. That includes loading; isOnline and queued events are carried over.
        uiState.update {
            UiState(
                data = downloadedData,
                shouldShowInitials = repository.shouldShowInitials(),
                isOnline = it.isOnline,
                events = it.events,
            )
        }
    }

    /**
     * Overwrites the active event's menuItems with the new rows and suspends while the repository
     * stores the event.
     */
    private suspend fun updateMenuItemsForOffline(menuItems: List<Row>) {
        val activeEvent = repository.getActiveEvent()
        // Rows are stored as plain maps under "items" and then saved with the event.
        activeEvent.menuItems = mapOf("items" to menuItems.map { row ->
            JsonMapperProvider.getObjectMapper().convertValue(
                row,
                object : TypeReference<Map<String, Any>>() {})
        })
        repository.updateEvent(activeEvent)
    }

    companion object {
        @JvmStatic fun onReload(viewModel: SpotManMenuViewModel, navDoc: RowNavDoc) = viewModel.onReload(navDoc)
    }
}
