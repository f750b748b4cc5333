/*
 * Loads the filter options for a remote data source and the selection already stored for it, and
 * exposes both as a state flow. The state starts as loading, and one coroutine started in init
 * replaces it with the loaded options and picks. filtersByCategory is the working selection the
 * fragment edits and later hands back to filtersController.
 */
package com.prirero.android.fragments.paginatedlist.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.navdoc.NavDoc
import app.filters.Filters
import app.filters.RemoteFiltersViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.services.AppContainer
import text.StringTable

class RemoteFiltersViewModel(
    val navDoc: NavDoc,
    val filtersController: RemoteFiltersController = AppContainer.remoteFiltersController,
) : ViewModel() {

    /**
     * filtersPath is used to fetch the options, and path keys the stored selection. A missing or
     * non-String value becomes an empty string.
     */
    val filtersPath = navDoc.remoteDsFilters?.get("path") as? String ?: ""
    val path = navDoc.remoteDs?.get("path") as? String ?: ""
    val mutableState = MutableStateFlow(
        RemoteFiltersViewState(
            loading = true
        )
    )

    val state = mutableState.asStateFlow()

    var filtersByCategory: MutableMap<String, List<String>> = mutableMapOf()

    init {
        viewModelScope.launch {
            // Exit if the nav doc has no list of filters to load
            val availableFacets = navDoc.remoteDsFilters?.get(StringTable.decode(6923)) as? List<String>
                ?: return@launch

            mutableState.emit(RemoteFiltersViewState(loading = true))

            // If this returns null, the also block below is skipped and no loaded state is
            // emitted.
            val availableFilters = filtersController.getFiltersForPath(filtersPath, availableFacets)
            val currentlySelectedFilters = filtersController.filters
                .value[path] ?: Filters(emptyMap())

            // A new map, so edits change the controller's stored Filters only when Done or Clear
            // all writes them back.
            filtersByCategory = currentlySelectedFilters.filters.toMutableMap()

            availableFilters?.also {
                val selectedFilters = Filters(filtersByCategory.toMutableMap())
                mutableState.emit(RemoteFiltersViewState(
                    filters = availableFilters.filters,
                    selectedFilters = selectedFilters.filters,
                    expandAll = true
                ))
            }
        }
    }
}
