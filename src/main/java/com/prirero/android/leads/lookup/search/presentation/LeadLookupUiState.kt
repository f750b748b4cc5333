/*
 * Immutable search-screen state; pending events stay queued here until the screen consumes them.
 */
package com.prirero.android.leads.lookup.search.presentation

data class LeadLookupUiState(
    val title: String,
    val actionTitle: String,
    val fields: List<ProspectMetadataMatcherField>,
    val loading: Boolean = false,
    val error: String? = null,
    val events: List<LeadLookupEvent> = emptyList(),
)
