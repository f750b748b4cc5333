/*
 * Turns a flow of nullable cached response rows into a flow of their response JSON strings,
 * dropping rows that have no JSON.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CachedResponseJsonFlow(
    private val flow: Flow<DBCachedResponse?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(CachedResponseJsonCollector(collector))
    }
}
