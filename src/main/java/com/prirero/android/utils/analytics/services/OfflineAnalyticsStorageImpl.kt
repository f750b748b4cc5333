/*
 * Keeps pending analytics events in the database as one list per key. Storing reads the list for
 * the given key, appends the new properties and writes the whole list back, so callers must not
 * run two stores for the same key at once.
 */
package com.prirero.android.utils.analytics.services

import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBPendingAnalyticsEvents
import tracking.OfflineAnalyticsStorage

class OfflineAnalyticsStorageImpl(val db: PrireRoDB) : OfflineAnalyticsStorage {
    override suspend fun getPendingAnalyticsEvents(endpointId: String): List<Map<String, Any>> {
        // A key with no stored row gives an empty list rather than null.
        return db.dao().getAnalyticsEventsFor(endpointId)?.events ?: listOf()
    }

    override suspend fun storeAnalyticsEvent(eventName: String, properties: Map<String, Any>) {
        val existingAnalytics = getPendingAnalyticsEvents(eventName)
        val newAnalytics = existingAnalytics.toMutableList().apply {
            add(properties)
        }
        db.dao().insertDBPendingAnalyticsEvents(DBPendingAnalyticsEvents(eventName, newAnalytics))
    }
}
