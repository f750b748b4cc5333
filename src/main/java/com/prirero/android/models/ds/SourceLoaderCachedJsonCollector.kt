package com.prirero.android.models.ds

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderCachedJsonCollector(private val collector: FlowCollector<String>) :
    FlowCollector<DBCachedResponse?> {

    /**
     * Null rows are ignored as well, so the downstream collector may receive nothing at all.
     */
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.let {

            // Emit only when a cached response body is present
            collector.emit(it)
        }
    }
}
