/*
 * Holds the offline home screen state as Compose state and fills it once, in init, from the active
 * event. The state gets the event's offline banner plus a list of tab rows followed by item rows
 * that have offline targets. refresh only toggles the refreshing flag around a backend check and
 * does not reload the rows.
 */
package com.prirero.android.offline

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import common.getEventRows
import common.toRow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.interceptor.OfflineDataRepository
import app.network.interceptor.OfflineHomeState

class OfflineHomeViewModel(
    private val eventSource: PrireRoRepository,
    private val offlineDataRepository: OfflineDataRepository,
    private val connectionStateProvider: ConnectionStateProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The state starts empty with refreshing false, and the fragment shows this until init's
     * coroutine assigns real data.
     */
    val uiState = mutableStateOf(
        OfflineHomeState(
            bannerUrl = "",
            navigationElements = emptyList(),
            refreshing = false
        )
    )

    init {
        viewModelScope.launch {
            // With no active event, the state stays empty.
            if (!eventSource.hasActiveEvent()) return@launch
            val event = eventSource.getActiveEvent() ?: return@launch
            // Only item rows for which the offline repository reports targets are kept; null rows
            // give an empty list.
            val offlineRows = eventSource.getEventRows()
                ?.filterIsInstance<ItemRow>()
                ?.filter { offlineDataRepository.hasOfflineTargets(it) }
                ?: emptyList()
            // Tab rows come from the active event's bottom bar "items" entry. A missing entry or a
            // non-list value yields no tabs, and maps that toRow cannot convert are dropped.
            val tabElements = (eventSource.takeIf { it.hasActiveEvent() }?.getActiveEvent()?.bottomBarItems?.get("items") as? List<Map<String, Any>>)
                ?.mapNotNull { it.toRow() }
                ?.filterIsInstance<TabBarItemRow>()
                ?: emptyList()

            uiState.value = uiState.value.copy(
                bannerUrl = event.offlineBannerUrl,
                navigationElements = arrayListOf<Row>().apply {
                    addAll(tabElements)
                    offlineRows.forEach {
                        this.add(it)
                    }
                }
            )
        }
    }

    fun refresh() {
        uiState.value = uiState.value.copy(refreshing = true)
        viewModelScope.launch {
            connectionStateProvider.verifyBackendState()
            // The spinner stays for a fixed 2 seconds after the check call returns, whatever the
            // outcome.
            delay(2000)
            uiState.value = uiState.value.copy(refreshing = false)
        }
    }
}
