/*
 * Backs the lead lookup search screen with a StateFlow of its state. At construction it finds the
 * stored lookup named by the saved "lookupId" and builds its title, action title and fields,
 * prefilling each field from the repository's local data. The UI edits fields by index and starts
 * a search in viewModelScope. Loading, error and navigation events flow back through the same
 * state. The UI should call onEventConsumed with each handled event's id so that the event is not
 * acted on again.
 */
package com.prirero.android.leads.lookup.search.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.leads.data.LeadDetailsRepository
import app.services.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch

class LeadLookupViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val leadDetailsRepository: LeadDetailsRepository = AppContainer.lazyDependency26.value as LeadDetailsRepository,
) : ViewModel() {
    /**
     * Only the SavedStateHandle is passed on, so the repository always comes from the constructor
     * default.
     */
    class Factory(owner: SavedStateRegistryOwner, argumentsArgs: Bundle?) :
        AbstractSavedStateViewModelFactory(owner, argumentsArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            return LeadLookupViewModel(handle) as T
        }
    }

    /**
     * A missing key leaves this null, which turns onSearchClicked into a no-op.
     */
    private val lookupId: String? = savedStateHandle["lookupId"]

    /**
     * Reads the repository's lookups once, at construction. With no match, the title and action
     * title are empty and the field list is empty.
     */
    private val lookup = leadDetailsRepository.leadDetailsState.value.lookups.firstOrNull { it.id == lookupId }

    private val _uiState: MutableStateFlow<LeadLookupUiState> =
        MutableStateFlow(
            LeadLookupUiState(
                title = lookup?.title.orEmpty(),
                actionTitle = lookup?.actionTitle.orEmpty(),
                fields = (lookup?.searchKeys.orEmpty()).map { searchKey ->
                    val localData = leadDetailsRepository.localData.value
                    ProspectMetadataMatcherField(
                        metadataParam = searchKey.metadataParam,
                        value = localData[searchKey.metadataParam.key] ?: searchKey.value,
                    )
                }
            )
        )
    val uiState: StateFlow<LeadLookupUiState> = _uiState.asStateFlow()

    fun onEventConsumed(id: String) {
        // Drops every queued event with this id. NavigateToResults is a single object with a fixed
        // id, so all of its queued entries go at once.
        _uiState.getAndUpdate { uiState -> uiState.copy(events = uiState.events.filterNot { it.id == id }) }
    }

    fun onSearchClicked() {
        if (lookupId == null) return

        viewModelScope.launch {
            // Clears any earlier error so that a stale message is not shown while the new search
            // runs.
            _uiState.getAndUpdate { it.copy(loading = true, error = null) }
            // If two fields share a key, associate keeps the later field's value.
            val values = _uiState.value.fields.associate {
                it.metadataParam.key to it.value
            }
            val searchResults = leadDetailsRepository.performLookup(
                lookupId,
                values,
            )
            // Loading is reset before the branch, so both outcomes end with loading false.
            _uiState.getAndUpdate { it.copy(loading = false) }

            // An empty result list is reported as an error with a fixed message, not as an empty
            // results screen.
            if (searchResults.isEmpty()) {
                _uiState.getAndUpdate {
                    it.copy(
                        error = "Error when doing things",
                    )
                }
            } else {
                _uiState.getAndUpdate {
                    val newEvents = it.events.toMutableList().apply {
                        // Appended rather than replacing the list, so any events not yet consumed
                        // stay queued.
                        add(NavigateToResults)
                    }

                    it.copy(events = newEvents)
                }
            }
        }
    }

    /**
     * An index outside the list matches no position, so the fields come back unchanged.
     */
    fun onUpdateTextForIndex(index: Int, text: String) {
        _uiState.getAndUpdate {
            it.copy(
                fields = it.fields.mapIndexed { currentIndex, field ->
                    if (currentIndex == index) {
                        field.copy(value = text)
                    } else {
                        field
                    }
                },
            )
        }
    }
}
