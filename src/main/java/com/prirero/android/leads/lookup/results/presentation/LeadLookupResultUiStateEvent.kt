/*
 * Base for one-shot UI events, each identified and removed by id.
 */
package com.prirero.android.leads.lookup.results.presentation

sealed class LeadLookupResultUiStateEvent(val id: String)
