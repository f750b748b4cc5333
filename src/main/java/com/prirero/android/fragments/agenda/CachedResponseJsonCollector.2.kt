package com.prirero.android.fragments.agenda

/**
 * Collector for Json object in CachedResponse
 */
class CachedResponseJsonCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<String>
) : kotlinx.coroutines.flow.FlowCollector<com.prirero.android.domain.db.dto.DBCachedResponse?> {
    override suspend fun emit(value: com.prirero.android.domain.db.dto.DBCachedResponse?) {
        // A null row or null responseJson is dropped, so downstream receives only non-null
        // strings.
        value?.responseJson?.let {
            collector.emit(it)
        }
    }
}
