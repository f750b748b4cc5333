package com.prirero.android.ui.inflaters

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stored responses of an endpoint, each read as a map; rows without JSON are skipped.
 */
class EndpointFlow(private val source: Flow<DBCachedResponse?>) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) =
        RowInfoParsedFlow(CachedResponseJsonFlow(source), EndpointMapTypeReference()).collect(collector)
}
