/*
 * Immutable lookup record with display titles, a completion flag, field names to populate and
 * search keys.
 */
package com.prirero.android.leads.data.model

data class Lookup(
    val id: String,
    val title: String,
    val actionTitle: String,
    val isComplete: Boolean,
    val fieldsToPopulate: List<String>,
    val searchKeys: List<SearchKey>
)
