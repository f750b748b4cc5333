/*
 * Describes how an item appears in a list, as a title plus ordered description rows.
 */
package com.prirero.android.leads.list.data.model

data class ListRepresentation(
    val title: String,
    val descriptionRows: List<String>
)
