/*
 * Passes each cached response's JSON string downstream; a null response or null JSON is silently
 * skipped.
 */
package com.prirero.android.ui.views

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsJsonCollector(private val collector: FlowCollector<String>) :
    FlowCollector<DBCachedResponse?> {

    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
