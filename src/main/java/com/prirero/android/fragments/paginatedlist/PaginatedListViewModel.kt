/*
 * Holds the search query and remote filters for one list and turns each debounced query and filter
 * pair into a fresh Pager over RemotePagingSource, exposed as a UI state that starts out loading.
 * The fragment's search listener pushes text through onQueryTextChange. Filters arrive from the
 * controller keyed by the document's path, and the controller is told to clear that path when the
 * view model goes away.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersController
import com.prirero.android.models.navdoc.DecoratedNavDoc
import app.filters.Filters
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import paginatedlist.PaginatedListUiState
import app.services.AppContainer

class PaginatedListViewModel(
    private val prireRoRepository: PrireRoRepository = AppContainer.domainManagerProvider(),
    private val navDoc: DecoratedNavDoc,
    val remoteFiltersController: RemoteFiltersController =
        AppContainer.remoteFiltersController
) : ViewModel() {

    // The path to the API endpoint to fetch a list of documents.
    private val path: String = navDoc.remoteDs?.get("path") as? String ?: ""

    // Loading state exposed to the UI.
    val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState.asStateFlow()

    // Emits whenever a new pager is created for a query or filter change.
    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Gets one signal for each new pager, and the one-slot buffer lets the emit inside
     * flatMapLatest go ahead while a collector is still busy.
     */
    val refreshRequestsPublic: SharedFlow<Unit> = refreshRequests

    // The current search query.
    private val searchQuery = MutableStateFlow("")
    val searchQueryFlow = searchQuery.asStateFlow()

    /**
     * Until the controller emits, pagers are built with the starting empty filters.
     */
    val filterState: StateFlow<Filters> =
        remoteFiltersController.getFilters(path)
            .distinctUntilChanged()
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                Filters(emptyMap())
            )

    /**
     * Typing "a" and then "ab" within 300 ms builds only one pager, for "ab", and flatMapLatest
     * drops the previous pager's flow whenever a newer pair arrives.
     */
    val pagingData = searchQuery
        .debounce(300)
        .combine(filterState) { query, filters ->
            Pair(query, filters)
        }
        .flatMapLatest { (query, filters) ->
            Pager(
                PagingConfig(
                    pageSize = 50
                )
            ) {
                RemotePagingSource(navDoc, prireRoRepository, path, query, filters.filters)
            }.flow.cachedIn(viewModelScope).also {
                refreshRequests.emit(Unit)
            }
        }
        .map {
            PaginatedListUiState(false, it)
        }
        .onStart {
            emit(PaginatedListUiState(true))
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PaginatedListUiState(true))

    fun onQueryTextChange(query: String) {
        viewModelScope.launch {
            // A StateFlow skips values equal to the current one, so sending the same query again
            // builds no new pager.
            searchQuery.emit(query)
        }
    }

    override fun onCleared() {
        remoteFiltersController.clearFilters(path)
        super.onCleared()
    }
}
