/*
 * Navigation event carrying a lookup id and its matcher fields, each instance given a fresh random
 * event id.
 */
package com.prirero.android.leads.lookup.results.presentation

import com.prirero.android.leads.lookup.search.presentation.ProspectMetadataMatcherField
import java.util.UUID

data class NavigateToResultDetails(
    val lookupId: String,
    val data: List<ProspectMetadataMatcherField>,
) : LeadLookupResultUiStateEvent(id = UUID.randomUUID().toString())
