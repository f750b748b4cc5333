/*
 * Tracks per-path filter selections in one shared state flow and fetches a path's available
 * filters from the active event's backend. Paths are registered, observed through getFilters and
 * dropped with clearFilters; getFiltersForPath does not read or change that state.
 */
package com.prirero.android.fragments.paginatedlist.filters

import android.net.Uri
import app.filters.Filters
import com.prirero.android.api.ApiUrls
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

class RemoteFiltersController(private val repository: PrireRoRepository) {
    val selectedFilters: MutableStateFlow<Map<String, Filters>> = MutableStateFlow(emptyMap())
    val filters: StateFlow<Map<String, Filters>> = selectedFilters.asStateFlow()

    /**
     * Overwrites any existing entry with an empty Filters, so registering a path again resets its
     * selection.
     */
    fun registerPath(path: String) {
        selectedFilters.update {
            it.toMutableMap().apply {
                this[path] = Filters(emptyMap())
            }
        }
    }

    /**
     * Emits the path's filters once it is registered, and again on every change.
     */
    fun getFilters(path: String): Flow<Filters> = filters.mapNotNull { it[path] }

    /**
     * Removing the key makes getFilters stop emitting for the path until it is registered again.
     */
    fun clearFilters(path: String) = selectedFilters.update { it - path }

    private fun getBaseUrl(): String =
        if (repository.hasActiveEvent()) {
            val event = repository.activeEvent
            ApiUrls.baseUrl(event.nodeUrl, event.eid)!!
        } else ""

    suspend fun getFiltersForPath(path: String, selectedFilters: List<String>): Filters? {
        // No active event gives an empty base URL, so null is returned without making a request.
        if(getBaseUrl().isEmpty()){
            return null
        }

        val request = Uri.parse(getBaseUrl())
            .buildUpon()
            .appendEncodedPath(path.removePrefix("/"))
            .run {
                // Here selectedFilters is the parameter, not the field; ["a", "b"] becomes one
                // filters parameter holding "a,b", and an empty list adds no parameter.
                if (selectedFilters.isNotEmpty())
                    appendQueryParameter("filters", selectedFilters.joinToString(","))
                else this
            }
            .build()

        val filtersCall = repository.getListResponse(
            request.toString(),
            emptyMap()
        )

        if (filtersCall is NetworkResult.Success) {
            val filters = filtersCall.data.map {
                val key = it["key"] as? String ?:""
                val options = it["options"] as? List<String> ?: emptyList()
                key to options
            }.filter{ it.first.isNotEmpty() && it.second.isNotEmpty() }
            return Filters(filters.toMap())
        }

        return null
    }
}
