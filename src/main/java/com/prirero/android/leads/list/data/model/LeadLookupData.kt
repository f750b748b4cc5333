/*
 * Holds one lookup entry, pairing a display label with a key and a value.
 */
package com.prirero.android.leads.list.data.model

data class LeadLookupData(
    val label: String,
    val key: String,
    val value: String,
)
