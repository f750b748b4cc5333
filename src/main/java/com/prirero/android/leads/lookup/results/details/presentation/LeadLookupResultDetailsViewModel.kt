/*
 * Backs the lookup result details screen by reading the lookup id and the result's fields from
 * saved state and finding the matching lookup once, when the view model is built. It exposes those
 * fields with their selection set, and onUseProfile sends them to the repository for enrichment.
 * The Factory passes only the handle, so the repository comes from the app container default.
 */
package com.prirero.android.leads.lookup.results.details.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.services.AppContainer
import com.prirero.android.leads.data.LeadDetailsRepository
import com.prirero.android.leads.lookup.search.presentation.ProspectMetadataMatcherField
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.savedstate.SavedStateRegistryOwner

class LeadLookupResultDetailsViewModel(
    private val leadDetailsRepository: LeadDetailsRepository = AppContainer.lazyDependency26.value as LeadDetailsRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val lookupId = savedStateHandle.get<String>("lookupId")

    /**
     * Read once from the repository's current value, so lookups added later are not seen; null
     * when no lookup's id equals the saved id.
     */
    private val lookup = leadDetailsRepository.leadDetailsState.value.lookups.find { it.id == lookupId }

    /**
     * Saved fields, each selected when the lookup populates its metadata key
     */
    val screenState: StateFlow<List<ProspectMetadataMatcherField>> =
        kotlinx.coroutines.flow.MutableStateFlow(
            savedStateHandle.get<List<ProspectMetadataMatcherField>>("fields")
                .orEmpty()
                .map { field ->
                    field.copy(
                        isSelected = lookup?.fieldsToPopulate
                            .orEmpty()
                            .contains(field.metadataParam.key)
                    )
                }
        )

    fun onUseProfile() {
        // Keys become the map keys; when two fields share a key, associate keeps the later field's
        // value.
        val params = screenState.value.associate { it.metadataParam.key to it.value }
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
            LeadLookupResultDetailsViewModel(savedStateHandle = handle) as T
    }
}
