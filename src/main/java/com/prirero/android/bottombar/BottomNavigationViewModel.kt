/*
 * Builds the bottom-navigation tab list from the stored "nav_spotman" attributes, adds home and
 * "more" tabs when they are missing, caps the list at five and publishes it through navItems. The
 * published list is combined with the debounced connection state to produce per-tab rowStates.
 * Selection requests from BottomBarGlobalController are turned into calls to selectItemByTitle,
 * which runs the tab's actions through ScriptDispatcher. refresh() remembers the selected tab,
 * reloads the list and restores the selection once the new list is published. Items report badge
 * changes back through reloadBadge, which becomes badgeEvents.
 */
package com.prirero.android.bottombar

import app.i18n.ScriptDispatcher
import app.i18n.SingleEventLiveData
import android.content.IntentFilter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import broadcast.BroadcastManager
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.models.DataSource
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.offline.ConnectionStateProvider
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.JsonMapperProvider
import app.pool.sync.CategoryEntry
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.events.BadgeEvent as BadgeEventData
import app.services.AppContainer
import com.prirero.android.offline.OfflineDataRepositoryImpl
import app.navigation.events.ItemSelectionEvent
import app.navigation.events.NavCommand
import navigation.NavItemOfflineRowState
import app.navigation.events.NavItemRowState
import app.navigation.events.TabSelectedCommand
import app.network.interceptor.ErrorState
import app.network.interceptor.Online
import app.network.interceptor.OfflineDataRepository
import app.network.interceptor.UiState

class BottomNavigationViewModel(
        private val repository: PrireRoRepository = AppContainer.domainManagerProvider(),
        private val localBroadcaster: BroadcastManager = AppContainer.localBroadcasterProvider(),
        private val connectionStateProvider: ConnectionStateProvider = AppContainer.offlineManagerProvider(),
        private val offlineDataRepository: OfflineDataRepository = OfflineDataRepositoryImpl(),
        private val bottomBarGlobalController: BottomBarGlobalController = AppContainer.bottomBarController.value as BottomBarGlobalController,
        private val contentUpdateManager: ContentUpdateManager = AppContainer.contentUpdateManagerProvider()

) : ViewModel(), BottomNavItem.OnBottomNavigationItemReload {

    /**
     * The current tab list. It is compared with each rebuilt list so unchanged rebuilds can be
     * skipped, and it is read as a flow for the row-state combine.
     */
    val navItems = MutableLiveData<List<BottomNavItem>>()

    init {
        // Every translations update rebuilds the list, so tab titles from translate() pick up the
        // new strings.
        contentUpdateManager.translationsUpdateFlow
                .onEach { loadNavItems() }
                .launchIn(viewModelScope)

        // The connection state must stay unchanged for 1000 ms before it is used. The combine
        // re-runs when either a new state arrives or navItems changes, always pairing the latest
        // value of each.
        connectionStateProvider.connectionState
                .debounce(1000)
                .combine(navItems.asFlow()) { uiState: UiState, list: List<BottomNavItem> ->
                    when (uiState) {
                        // Online, every tab is usable; before the first check nothing changes.
                        Online -> rowStates.value = list.indices.map { NavItemRowState(index = it) }
                        ErrorState.THIRD -> {
                        }
                        else -> list.applyRowStates()
                    }
                }
                .launchIn(viewModelScope)
    }

    /**
     * The first and last tabs are always usable, and other tabs are usable only when they have
     * offline actions. For example, with four tabs where only index 2 lacks offline actions, the
     * states are [Row(0), Row(1), Offline(2), Row(3)].
     */
    private fun List<BottomNavItem>.applyRowStates() {
        val rowStates = this.mapIndexed { index, item ->
            when {
                index == 0 || index == size - 1 -> NavItemRowState(index = index)
                offlineDataRepository.hasOfflineActions(item) -> NavItemRowState(index = index)
                else -> NavItemOfflineRowState(index = index)
            }
        }
        // The qualified `this` is needed because the receiver here is the List and the local val
        // shadows the property.
        this@BottomNavigationViewModel.rowStates.value = rowStates
    }

    /**
     * Cleared to null whenever a changed tab list is published.
     */
    val navItemEvents = SingleEventLiveData<NavCommand>()

    init {
        // A TabSelectedCommand selects the first tab by its title, and an ItemSelectionEvent
        // selects the tab whose title matches. Both do nothing until navItems has a value.
        bottomBarGlobalController.events.onEach {
            when (it) {
                is TabSelectedCommand -> navItems.value?.firstOrNull()?.let { tab ->
                    selectItemByTitle(tab.title)
                }
                is ItemSelectionEvent -> selectItemByTitle(it.title)
            }
        }.launchIn(viewModelScope)

        // Each current item re-reads its badge. This does nothing before the first list is
        // published.
        contentUpdateManager.refreshBadgesFlow.onEach {
            navItems.value?.forEach { it.updateBadgeFromDs() }
        }.launchIn(viewModelScope)
    }

    /**
     * A title and index pair saved by refresh(). It is consumed and cleared after the next changed
     * list is published, and it stays set when the rebuilt list equals the current one, because
     * that path returns early.
     */
    var selectedTab: CategoryEntry<String, Int>? = null
    /**
     * Updated on every successful selectItemByTitle. refresh() reads it to find the tab to
     * restore.
     */
    var selectedPosition = 0

    /**
     * Returns false when there is no list, the list is empty or no title matches. With duplicate
     * titles, the first match wins. When offline, the first tab opens the "offline_home" nav
     * instead of running its own actions.
     */
    fun selectItemByTitle(title: String): Boolean {
        val tab = navItems.value?.takeIf { it.isNotEmpty() }?.find { it.title == title } ?: return false
        if (tab == navItems.value?.firstOrNull() && !connectionStateProvider.isOnline()) {
            ScriptDispatcher.executeMapTarget(mapOf("method" to "presentNav", "params" to mapOf("_id" to "offline_home", "_tab_id" to 0)))
            selectedPosition = tab.position
            return true
        }

        tab.actions.forEach { action ->
            PrireRoFunction.addParam(action, CategoryEntry("_tab_id", tab.position.toString()))
            ScriptDispatcher.executeMapTarget(action)
        }
        selectedPosition = tab.position
        return true
    }

    /**
     * Returns without changes when "nav_spotman" or its "el" list is absent or has another shape.
     */
    fun loadNavItems() {
        val sharedPreferences = PrireRoApplication.instance
        val navSpotmanSection = sharedPreferences.attributes["nav_spotman"] as? Map<String, Any> ?: return
        val navEntries = navSpotmanSection["el"] as? List<Map<String, Any>> ?: return

        navEntries.asSequence()
                .filter { !((it["id"] as? String ?: "")).equals("social") }
                .filter { ((it["t"] as? Double)?.toInt() ?: 3) == 4 }
                .sortedBy { (it["pi"] as? Double)?.toInt() }
                .toList()
                .let { sortedTabs ->
                    viewModelScope.launch {
                        val items = sortedTabs
                                .mapNotNull { tabData -> tabData.toBottomNavItem() }
                                .toMutableList()
                                .apply {
                                    // The home tab is inserted at index 0, so it is always first.
                                    if (!this.any { it.id.equals("home_row") }) {
                                        val title = AppContainer.userSessionServiceProvider().translate("section_title.home")
                                        this.add(0, BottomNavItem("home_row", title, "icon.spotman.home/file.png", null, listOf(hashMapOf<String, Any>(
                                                "method" to "resetNavigation",
                                                "params" to hashMapOf<String, Any>(
                                                        "_id" to "nav_home",
                                                        "animated" to 0
                                                )
                                        ))))
                                    }
                                    // The "more" tab is appended, so it is always last before the
                                    // cap is applied.
                                    if (!this.any { it.id.equals("spotman_row") }) {
                                        this.add(BottomNavItem("spotman_row", AppContainer.userSessionServiceProvider().translate("section_title.more"), "icon.tabbar.more/file.png", null,
                                                listOf(hashMapOf<String, Any>(
                                                        "method" to "presentNav",
                                                        "params" to hashMapOf<String, Any>(
                                                                "_id" to "nav_spotman"
                                                        )
                                                ))))
                                    }

                                    // At most five tabs; extra ones are dropped from just before the last tab
                                    while (this.size > 5) {
                                        // For example, [home, a, b, c, d, e, more] loses e and
                                        // then d, which gives [home, a, b, c, more].
                                        this.removeAt(this.lastIndex - 1)
                                    }
                                }.toList()

                        // When the rebuilt list equals the current one, the current items get
                        // their reload hooks back and everything below is skipped, so positions,
                        // stored bar items and the receiver are left as they are.
                        unregisterItemReloads()
                        if (items == navItems.value) {
                            navItems.value?.forEach { it.initBadge(this@BottomNavigationViewModel) }
                            return@launch
                        }

                        navItemEvents.value = null

                        // initBadge attaches this view model as the reload listener. Setting
                        // position to the list index keeps reloadBadge positions and "_tab_id"
                        // values aligned with the tab order.
                        items.forEachIndexed { index, item ->
                            item.apply {
                                initBadge(this@BottomNavigationViewModel)
                                position = index
                            }
                        }

                        // Only tabs that have offline actions are turned into TabBarItemRow
                        // entries for the stored event.
                        val offlineRowStates = items.filter { offlineDataRepository.hasOfflineActions(it) }.map {
                            TabBarItemRow(it.title, null, it.imgUrl, it.actions as List<Map<String, Any>>, it.id, MissingNode.getInstance(), true)
                        }
                        // When an active event exists, the rows are converted to maps under
                        // "items" and saved on it. This runs in a separate coroutine, so
                        // publishing the list does not wait for it.
                        if (repository.hasActiveEvent()) {

                            viewModelScope.launch {
                                val event = repository.getActiveEvent()
                                event.bottomBarItems = mapOf(
                                        "items" to offlineRowStates.map {
                                            JsonMapperProvider.getObjectMapper().convertValue<Map<String, Any>>(it, object : TypeReference<Map<String, Any>>() {})
                                        })
                                repository.updateEvent(event)
                            }

                        }

                        // Publishing the list re-triggers the rowStates combine and feeds
                        // selectItemByTitle its lookups.
                        navItems.value = items
                        val intentFilter = IntentFilter("event_data_replicated_and_calculated")
                        // The receiver is registered only on the changed-list path. onCleared()
                        // unregisters it.
                        localBroadcaster.registerReceiver(offlineReceiver, intentFilter)
                        // A remembered title that is gone sends the user home. A title found at a
                        // different index is reselected by title. The same title at the same index
                        // needs nothing. For example, ("News", 2) with News now at index 1 calls
                        // selectBottomBarItem("News").
                        selectedTab?.let {
                            when {
                                items.none { item -> item.title == it.first } -> {
                                    bottomBarGlobalController.selectHome()
                                }
                                items.getOrNull(it.second)?.title != it.first -> {
                                    bottomBarGlobalController.selectBottomBarItem(it.first)
                                }
                            }
                            selectedTab = null
                        }
                    }
                }
    }

    /**
     * Detaches every current item's reload hook so replaced items stop calling reloadBadge.
     */
    fun unregisterItemReloads() {
        navItems.value?.forEach { it.unregisterItemReload() }
    }

    fun refresh() {
        // Becomes null when selectedPosition is outside the current list or no list is loaded.
        selectedTab = navItems.value?.getOrNull(selectedPosition)?.let { CategoryEntry(it.title, selectedPosition) }
        unregisterItemReloads()
        loadNavItems()
    }

    // Once the event's data is replicated offline, the tabs are rebuilt with their offline states.
    private val offlineReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Any broadcast matching the filter triggers a full refresh().
        override fun onReceive(context: Context?, intent: Intent?) = refresh()
    }

    /**
     * Unregisters both the broadcast receiver and the item hooks so neither outlives the view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        localBroadcaster.unregisterReceiver(offlineReceiver)
        unregisterItemReloads()
    }

    /**
     * One state per tab, with each index matching the tab's position in navItems.
     */
    val rowStates = MutableLiveData<List<NavItemRowState>>()

    val badgeEvents = MutableLiveData<BadgeEventData>()

    /**
     * Shows the badge when count > 0 or forceShow is set, otherwise removes it. For example, count
     * 0 with forceShow true emits Show with count 0.
     */
    override fun reloadBadge(position: Int, count: Int, forceShow: Boolean) {
        if (count > 0 || forceShow) {
            badgeEvents.value = BadgeEventData(BadgeEvent.Event.Show, position, count)
        } else {
            badgeEvents.value = BadgeEventData(BadgeEvent.Event.Remove, position, 0)
        }
    }

    object BadgeEvent {
        enum class Event {
            Show, Remove
        }
    }

    companion object {
        var defaultFragmentId = R.id.fragment_home

        val cache = hashMapOf<Any, Any>()
        /**
         * Maps tab index to fragment id for indices 0 to 4, which matches the five-tab cap.
         */
        val tabFragmentIds = mapOf(
                0 to R.id.fragment_home,
                1 to R.id.fragment_bottom_1,
                2 to R.id.fragment_bottom_2,
                3 to R.id.fragment_bottom_3,
                4 to R.id.fragment_bottom_4
        )
    }
}

/**
 * Converts one raw entry through Jackson into SpotManRowNavDoc. It returns null when the
 * conversion yields null or fetchRowInfo returns null.
 */
internal suspend fun Map<String, Any?>.toBottomNavItem(): BottomNavItem? {
  val doc =
      JsonMapperProvider.mapper().convertValue(this, SpotManRowNavDoc::class.java)
          ?: return null
  val rowInfo =
      doc.inflater.fetchRowInfo(null)?.let {
        // Renaming "back_to_home_row" to "home_row" stops loadNavItems from adding a second home
        // tab. A missing id throws here.
        val id = if (doc.id == "back_to_home_row") "home_row" else doc.id!!
        val title = it.title
        val icon = it.img

        // The raw "ds" value is kept as a tree only for JavaScript data sources.
        val dataSource: JsonNode? =
            if (doc.dataSource.sourceType == DataSource.Type.JavaScript) {
              JsonMapperProvider.mapper()
                  .valueToTree<JsonNode>(this["ds"])
            } else {
              null
            }
        // Actions come from platform.web.actions. When any level is missing, the result is an
        // empty list.
        val actions =
            ((doc.platform["web"] as? Map<*, *>)?.get("actions") as? List<*> ?: emptyList<Any>())
                .map {
                  // Any element that is not a map throws ClassCastException here.
                  it as Map<String, Any?>

                  val method = (it["method"] as? String).orEmpty()
                  val params = it["params"] as? Map<String, Any?>
                  // The match is case-sensitive. The entry is copied rather than changed, and the
                  // original params are kept. For example, {method:"x_nav", params:{nav_id:"n1"}}
                  // becomes {method:"presentNav", params:{nav_id:"n1", _id:"n1"}}, and a missing
                  // nav_id gives a null "_id".
                  if (method.contains("nav") && params != null) {
                    // Rewrite nav actions as "presentNav" actions, passing the nav id as "_id"
                    it.toMutableMap().apply {
                      put("method", "presentNav")
                      put("params", params.toMutableMap().apply { put("_id", params["nav_id"]) })
                    }
                  } else {
                    it
                  }
                }

        BottomNavItem(id, title, icon, dataSource, actions)
      }

  return rowInfo
}
