/*
 * Immutable state that pairs a lookup id with the matcher fields shown for it.
 */
package com.prirero.android.leads.lookup.results.details.presentation

import com.prirero.android.leads.lookup.search.presentation.ProspectMetadataMatcherField

data class LeadLookupResultDetailsUiState(
    val lookupId: String,
    val fields: List<ProspectMetadataMatcherField>,
)
