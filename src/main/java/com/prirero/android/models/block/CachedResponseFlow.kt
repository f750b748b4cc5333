/*
 * Turns a flow of cached database rows into a flow of their JSON text by collecting through
 * CachedResponseCollector, which drops empty rows.
 */
package com.prirero.android.models.block

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedResponseFlow(
    private val upstream: Flow<DBCachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CachedResponseCollector<Any?>(collector))
    }
}
