/*
 * Flow adapter turning a stream of cached responses into their JSON strings, collecting the source
 * anew through ConversationDetailsJsonCollector on each collection.
 */
package com.prirero.android.ui.views

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsJsonFlow(private val source: Flow<DBCachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ConversationDetailsJsonCollector(collector))
    }
}
