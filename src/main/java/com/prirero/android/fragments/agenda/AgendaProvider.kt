/*
 * Declares what agenda code reads from its host: the nav document and its empty-state data, query
 * inputs such as filters and search text, and per-position first-page maps and day info.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.navdoc.AgendaNavDoc

interface AgendaProvider {
    val emptyStateData: AgendaNavDoc.EmptyStateData?
    val numberOfDays: Int
    val agendaNavDoc: AgendaNavDoc?
    val filters: List<Map<String, Any>>?
    val searchText: String?
    val calendarIndices: ArrayList<Int>?
    fun getFirstPage(position: Int): Map<String, Any>
    fun getSimpleDayInfo(position: Int): String?
    val lastNarrowingTimestamp: Long
}
