/*
 * Backs the lookup results screen. It finds the saved lookup in the repository's current state
 * once and seeds a private state with that lookup's titles. uiState merges this private state with
 * the repository's results flow, so each emission carries the latest results. Clicks add a
 * navigation event, which the UI removes through onEventConsumed after acting on it. onUseProfile
 * sends a result's data to the repository for enrichment.
 */
package com.prirero.android.leads.lookup.results.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.i18n.TranslationProvider
import app.services.AppContainer
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.attendancescanner.metadata.MetadataType
import com.prirero.android.leads.data.LeadDetailsRepository
import com.prirero.android.leads.list.data.model.LeadLookupResult
import com.prirero.android.leads.lookup.search.presentation.ProspectMetadataMatcherField
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.savedstate.SavedStateRegistryOwner

class LeadLookupResultsViewModel(
    private val leadDetailsRepository: LeadDetailsRepository = AppContainer.lazyDependency26.value as LeadDetailsRepository,
    private val trHelper: TranslationProvider = AppContainer.userSessionServiceProvider(),
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val lookupId = savedStateHandle.get<String>("lookupId")

    private val lookup =
        leadDetailsRepository.leadDetailsState.value.lookups.find { it.id == lookupId }

    private val _uiState =
        kotlinx.coroutines.flow.MutableStateFlow(
            LeadLookupResultsUiState(
                title = lookup?.actionTitle.orEmpty(),
                buttonTitle = lookup?.title.orEmpty(),
                events = emptyList( )
            )
        )

    /**
     * Collection starts eagerly in viewModelScope. Until both flows have emitted, the value is the
     * seed state with lookupResults still null.
     */
    val uiState: StateFlow<LeadLookupResultsUiState> =
        _uiState.combine(leadDetailsRepository.lookupResults) { uiState, lookupResults ->
            uiState.copy(
                lookupResults = lookupResults
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            _uiState.value
        )

    fun onEventConsumed(id: String) {
        // Drops every event with this id, so a repeated id also removes other pending events.
        _uiState.update { uiState -> uiState.copy(events = uiState.events.filter { it.id != id }) }
    }

    fun onItemClicked(item: LeadLookupResult) {
        // Without a lookup id there is no details target, so the click is ignored.
        if (lookupId == null) return
        _uiState.update { uiState ->
            val events = uiState.events.toMutableList()
            events.add(
                NavigateToResultDetails(
                    lookupId = lookupId,
                    data = item.data.map { data ->
                        ProspectMetadataMatcherField(
                            metadataParam = MetadataParam(
                                key = data.key,
                                keyName = trHelper.translate(data.label),
                                value = data.value,
                                metadataType = MetadataType.String
                            ),
                            value = data.value
                        )
                    }
                )
            )
            // Because the list was built as a mutable copy, the previous state's list is left
            // untouched.
            uiState.copy(events = events)
        }
    }

    fun onUseProfile(lookupResult: LeadLookupResult) {
        // Skipped when no lookup matched, since enrichment needs one.
        if (lookup == null) return
        // When entries share a key, the later entry's value is kept.
        val params = lookupResult.data.associate { it.key to it.value }

        viewModelScope.launch {
            leadDetailsRepository.enrichProfile(lookup, params)
        }
    }

    class Factory(
        owner: SavedStateRegistryOwner,
        args: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, args) {
        public override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T =
            LeadLookupResultsViewModel(savedStateHandle = handle) as T
    }
}
