/*
 * Turns a flow of nullable cached rows into their JSON strings by collecting the source through
 * ResponseJsonCollector, which skips nulls.
 */
package com.prirero.android.models.ds

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseJsonFlow(private val source: Flow<DBCachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ResponseJsonCollector(collector))
    }
}
