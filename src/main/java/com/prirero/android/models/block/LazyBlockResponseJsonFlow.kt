/*
 * Turns a flow of cached response rows into a flow of their JSON strings by collecting through
 * LazyBlockResponseJsonCollector.
 */
package com.prirero.android.models.block

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LazyBlockResponseJsonFlow(
    private val unsafeTransform: Flow<DBCachedResponse?>,
): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        unsafeTransform.collect(LazyBlockResponseJsonCollector(collector))
    }
}
