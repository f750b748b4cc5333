/*
 * Turns a flow of nullable cached responses into a flow of their JSON strings, and only collects
 * upstream when this flow is collected.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedFilterJsonFlow(private val upstream: Flow<DBCachedResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CachedFilterJsonCollector(collector))
    }
}
