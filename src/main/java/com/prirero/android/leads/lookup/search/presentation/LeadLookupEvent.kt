/*
 * Base for one-shot search-screen events, each identified by an id string.
 */
package com.prirero.android.leads.lookup.search.presentation

sealed class LeadLookupEvent(val id: String)
