package com.prirero.android.fragments.agenda

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] to map a [DBCachedResponse] stream to JSON data [String] stream.
 */
class CachedResponseJsonFlow(private val source: Flow<DBCachedResponse?>) : Flow<String> {

    /**
     * Wraps the collector per collect; strings keep source order, minus skipped null entries.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(CachedResponseJsonCollector(collector))
    }
}
