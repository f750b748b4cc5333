/*
 * Results screen state: lookupResults defaults to null before any results arrive, and events holds
 * pending one-shot events.
 */
package com.prirero.android.leads.lookup.results.presentation

import com.prirero.android.leads.list.data.model.LeadLookupResult

data class LeadLookupResultsUiState(
    val title: String,
    val buttonTitle: String,
    val lookupResults: List<LeadLookupResult>? = null,
    val events: List<LeadLookupResultUiStateEvent> = emptyList()
)
