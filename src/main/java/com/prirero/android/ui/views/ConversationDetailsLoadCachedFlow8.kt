/*
 * Turns a flow of nullable cache rows into JSON strings; each collect call re-collects the source
 * through the filtering collector, which skips entries with no JSON.
 */
package com.prirero.android.ui.views

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsLoadCachedFlow8(
    private val source: Flow<DBCachedResponse?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ConversationDetailsLoadCachedFilter8(collector))
    }
}
