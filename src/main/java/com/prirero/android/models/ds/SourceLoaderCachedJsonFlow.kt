/*
 * Exposes the JSON bodies from a flow of nullable cached responses, skipping nulls; the source
 * runs only when collected.
 */
package com.prirero.android.models.ds

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderCachedJsonFlow(private val source: Flow<DBCachedResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SourceLoaderCachedJsonCollector(collector))
    }
}
