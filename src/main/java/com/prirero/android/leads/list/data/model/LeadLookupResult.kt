/*
 * Pairs a list representation with the lookup entries returned alongside it.
 */
package com.prirero.android.leads.list.data.model

data class LeadLookupResult(
    val listRepresentation: ListRepresentation,
    val data: List<LeadLookupData>,
)
