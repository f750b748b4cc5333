/*
 * Drives the leads list screen by keeping an editable UI state, two paged lead lists (the user's
 * own and everyone else's) and a list of selected lead ids, and merging them for the view.
 * screenState overlays lead counts, the selection and prospect image sync state on the editable
 * state. myLeadsPager marks paged items as selected in the same way. Search, selection, delete,
 * refresh and navigation actions either update state or run app scripts whose callbacks later
 * clear loading. Each paging source is recorded when its Pager creates it, so a refresh can
 * invalidate the current one.
 */
package com.prirero.android.leads.list.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import app.i18n.NotificationHelper
import app.i18n.TranslationProvider
import androidx.savedstate.SavedStateRegistryOwner
import app.services.AppContainer
import com.prirero.android.leads.list.data.LeadsPagingSource
import com.prirero.android.leads.list.data.LeadsRepository
import com.prirero.android.leads.list.data.LeadsRepositoryImpl.LeadsType
import com.prirero.android.leads.list.data.model.Lead
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.universalcapture.repository.ProspectsRepository
import ef.aa_2
import navigation.NavDocViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class LeadsListViewModel(
    private val trHelper: TranslationProvider = AppContainer.userSessionServiceProvider(),
    private val leadsRepository: LeadsRepository = AppContainer.lazyDependency25.value as LeadsRepository,
    private val inAppNotificationHelper: NotificationHelper = AppContainer.notificationHelperProvider(),
    private val prospectsRepository: ProspectsRepository = AppContainer.lazyDependency20.value as ProspectsRepository,
    savedStateHandle: SavedStateHandle,
) : NavDocViewModel(savedStateHandle) {

    /**
     * Assigned by the companion factories each time a Pager asks for a source, so these always
     * point at the latest one; null until the Pager first asks.
     */
    private var myLeadsPagingSource: LeadsPagingSource? = null
    private var otherLeadsPagingSource: LeadsPagingSource? = null

    /**
     * Base state that the actions edit; screenState replaces its counts, sync state and
     * search-result selection flags, so values written to those fields here are not what the view
     * sees.
     */
    val _screenState = MutableStateFlow(
        LeadsListUiState(
            title = trHelper.translate("leads.title"),
            showMyLeadsTab = AppContainer.domainManagerProvider().shouldShowMyLeadsTab(),
        )
    )

    /**
     * Pages hold 50 items; cachedIn keeps loaded pages in viewModelScope so several collectors
     * share one load.
     */
    private val _myLeadsPager = Pager(PagingConfig(pageSize = 50)) {
        createMyLeadsPagingSource(this)
    }.flow.cachedIn(viewModelScope)

    /**
     * The cast runs after caching, so a source of the Others type must emit only OtherLead items
     * or the cast throws.
     */
    val otherLeadsPager = Pager(PagingConfig(pageSize = 50)) {
        createOtherLeadsPagingSource(this)
    }.flow.cachedIn(viewModelScope)
        .map { pagingData -> pagingData.map { it as Lead.OtherLead } }

    /**
     * Ids in the order they were picked; emptied on selection-mode toggle, page change and delete
     * success.
     */
    private val _selectedItemsFlow = MutableStateFlow<List<String>>(emptyList())

    val selectedItemsFlow = _selectedItemsFlow.asStateFlow()

    /**
     * Reruns whenever page data or selection changes. For example, selecting id "7" emits new
     * PagingData in which only the MyLead with id "7" has isSelected true.
     */
    val myLeadsPager = combine(_myLeadsPager, selectedItemsFlow) { data, selected ->
        data.map { item ->
            (item as Lead.MyLead).copy(isSelected = selected.contains(item.id))
        }
    }

    // Paging flows are exposed separately and are not part of screenState
    val screenState = combine(_screenState, leadsRepository.leadsCountFlow, selectedItemsFlow, prospectsRepository.syncState) { state, leadsCount, selectedLeads, syncState ->
        state.copy(
            myLeadsTotal = leadsCount.mine,
            otherLeadsTotal = leadsCount.others,
            searchResults = state.searchResults.map {
                // Only MyLead results carry a selection flag; other results pass through
                // unchanged.
                when (it) {
                    is Lead.MyLead -> it.copy(isSelected = selectedLeads.contains(it.id))
                    else -> it
                }
            },
            prospectImagesSyncState = syncState,
        )
    }.stateIn(
        scope = viewModelScope,
        initialValue = LeadsListUiState(title = trHelper.translate("leads.title")),
        started = SharingStarted.Eagerly,
    )

    fun onSearch(searchTerm: String) {
        val cleanedQuery = searchTerm.trim()

        // Checked after trimming, so "  a " becomes "a" and returns without touching state.
        if (cleanedQuery.length < 2) return

        _screenState.update { it.copy(loading = true, searchTerm = cleanedQuery) }
        searchLeads(cleanedQuery)
    }

    private fun searchLeads(searchString: String) {
        viewModelScope.launch {
            // The error lambda only shows a notification; whatever the call returns is still
            // stored below.
            val results = leadsRepository.searchLeads(searchString) { showSearchError(this@LeadsListViewModel) }
            // Recomputed on every search, so a later search with no leads scanned by "me" clears
            // the warning flag.
            val hasMineLeads = results.any { it.scannedBy == "me" }
            _screenState.update {
                // refreshing is cleared here too, because onRefresh reruns the search while in
                // search mode.
                it.copy(
                    refreshing = false,
                    loading = false,
                    isInSearchMode = true,
                    searchResults = results,
                    showMineTabSearchWarningDialog = hasMineLeads
                )
            }
        }
    }

    fun onClearSearch() {
        // Leaves refreshing, selection and selection mode as they are.
        _screenState.update {
            it.copy(loading = false, isInSearchMode = false, searchTerm = null, searchResults = emptyList())
        }
    }

    fun onToggleSelection() {
        // clear selection when we toggle the state
        _selectedItemsFlow.update {
            listOf()
        }
        // Selection is emptied first, so entering or leaving selection mode never keeps old ids.
        _screenState.update { it.copy(isSelectionEnabled = !it.isSelectionEnabled) }
    }

    fun onLeadSelected(id: String) {
        // Works on a copy so the StateFlow receives a new list and emits; an id already present is
        // removed, otherwise it is appended.
        _selectedItemsFlow.update { selected ->
            selected.toMutableList().apply {
                if (contains(id)) {
                    remove(id)
                } else {
                    add(id)
                }
            }
        }
    }

    fun onDeleteLeads() {
        val selectedItems = _selectedItemsFlow.value
        // With nothing selected, no script runs and loading is never set.
        if (selectedItems.isEmpty()) {
            return
        }

        _screenState.update {
            it.copy(loading = true)
        }

        // The script receives the whole selection as a list under "ids".
        val info = AppScriptInfo(
            jsPath = DELETE_LIST_ENDPOINT,
            params = mapOf("ids" to selectedItems)
        )
        // Loading stays on until a callback runs; success also clears the selection, while failure
        // keeps it.
        AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(
            info,
            successCallback = { onDeleteLeadsSuccess(this) },
            errorCallback = { handleDeleteLeadsError(this, it) },
        )
    }

    fun onPageChanged() {
        // clear selection
        _selectedItemsFlow.update {
            listOf()
        }

        // The view removes this event again through onEventConsumed, using its id.
        _screenState.update { state ->
            val updatedEvents = state.events.toMutableList().apply {
                add(LeadsListEvent.DismissSearch())
            }
            state.copy(isSelectionEnabled = false, events = updatedEvents)
        }

        // Runs after the event is queued, so search mode, term and results are reset as well.
        onClearSearch()
    }

    fun onRefresh() {
        _screenState.update { it.copy(refreshing = true) }

        // In search mode the stored term is searched again; searchLeads clears refreshing once its
        // results arrive.
        if (_screenState.value.isInSearchMode) {
            val query = _screenState.value.searchTerm
            if (query != null) {
                onSearch(query)
            }
        }

        // Invalidation makes each Pager call its factory again, which records the new source.
        myLeadsPagingSource?.invalidate()
        otherLeadsPagingSource?.invalidate()
        _screenState.update { it.copy(refreshing = false) }
    }

    fun onScanLeadClicked() {
        // Runs with no callbacks, so no state changes here.
        val info = AppScriptInfo(jsPath = SCAN_LEAD_ENDPOINT)
        AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(info)
    }

    fun onLeadClicked(id: String) {
        val info = AppScriptInfo(
            jsPath = OPEN_DOCUMENT_ENDPOINT,
            params = mapOf("id" to id)
        )
        AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(info)
    }

    /**
     * An id with no match leaves the list as it was.
     */
    fun onEventConsumed(id: String) {
        _screenState.update { state ->
            state.copy(events = state.events.filter { it.id != id })
        }
    }

    fun onSyncPendingImages() {
        viewModelScope.launch {
            val result = prospectsRepository.syncPendingProspectImages()

            // A Result is either success or failure, so exactly one of the two messages is shown.
            if (result.isSuccess) {
                inAppNotificationHelper.showSuccess(trHelper.translate("leads.universal_capture.image_syncing.success"))
            }

            if (result.exceptionOrNull() != null) {
                inAppNotificationHelper.showError(trHelper.translate("leads.universal_capture.image_syncing.failure"))
            }
        }
    }

    /**
     * Helpers take the view model as a parameter and reach its private members, which works
     * because the companion is inside the class.
     */
    companion object {
        private const val KEY_GENERIC_ERROR = "leads.generic_error"
        private const val SCAN_LEAD_ENDPOINT = "leads/scan-lead"
        private const val OPEN_DOCUMENT_ENDPOINT = "actions/open-document"
        private const val DELETE_LIST_ENDPOINT = "leads/delete-leads"

        private fun createMyLeadsPagingSource(viewModel: LeadsListViewModel): LeadsPagingSource {
            return LeadsPagingSource(
                leadsType = LeadsType.Mine,
                onError = { showMyLeadsError(viewModel) },
            ).also {
                viewModel.myLeadsPagingSource = it
            }
        }

        private fun createOtherLeadsPagingSource(viewModel: LeadsListViewModel): LeadsPagingSource {
            return LeadsPagingSource(
                leadsType = LeadsType.Others,
                onError = { showOtherLeadsError(viewModel) },
            ).also {
                viewModel.otherLeadsPagingSource = it
            }
        }

        /**
         * Clearing the selection also unmarks items in myLeadsPager and in the search results.
         */
        private fun onDeleteLeadsSuccess(viewModel: LeadsListViewModel) {
            viewModel._screenState.update { it.copy(loading = false) }
            viewModel._selectedItemsFlow.update { emptyList() }
        }

        /**
         * The error is logged and shown with the generic message; the selection is kept.
         */
        private fun handleDeleteLeadsError(viewModel: LeadsListViewModel, error: Throwable) {
            Timber.e(error)
            viewModel.inAppNotificationHelper.showError(viewModel.trHelper.translate(KEY_GENERIC_ERROR))
            viewModel._screenState.update { it.copy(loading = false) }
        }

        /**
         * Paging errors for both lists show the same generic message.
         */
        private fun showMyLeadsError(viewModel: LeadsListViewModel) {
            viewModel.inAppNotificationHelper.showError(viewModel.trHelper.translate(KEY_GENERIC_ERROR))
        }

        private fun showOtherLeadsError(viewModel: LeadsListViewModel) {
            viewModel.inAppNotificationHelper.showError(viewModel.trHelper.translate(KEY_GENERIC_ERROR))
        }

        private fun showSearchError(viewModel: LeadsListViewModel) {
            viewModel.inAppNotificationHelper.showError(viewModel.trHelper.translate(aa_2.a(7605)))
        }
    }

    /**
     * Builds the view model with only the given SavedStateHandle, so every other dependency comes
     * from the AppContainer defaults; the unchecked cast returns it as the requested type.
     */
    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            return LeadsListViewModel(
                savedStateHandle = handle,
            ) as T
        }
    }
}
