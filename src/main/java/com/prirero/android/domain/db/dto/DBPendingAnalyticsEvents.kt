/*
 * Data class holding analytics events, each a string-keyed map, grouped under one appEidPid value.
 */
package com.prirero.android.domain.db.dto

data class DBPendingAnalyticsEvents(
    val appEidPid: String,
    val events: List<Map<String, Any>>
)
