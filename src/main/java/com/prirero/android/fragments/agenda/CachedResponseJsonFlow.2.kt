package com.prirero.android.fragments.agenda

/**
 * Turns a flow of cache rows into a flow of their JSON strings.
 */
class CachedResponseJsonFlow(
    private val source: kotlinx.coroutines.flow.Flow<com.prirero.android.domain.db.dto.DBCachedResponse?>
) : kotlinx.coroutines.flow.Flow<String> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String>) {
        source.collect(
            CachedResponseJsonCollector(collector)
        )
    }
}
