/*
 * Pairs two lead counts, one labelled mine and one labelled others.
 */
package com.prirero.android.leads.list.data

data class LeadsCount(
    val mine: Int,
    val others: Int
)
