/*
 * Forwards the cached JSON text of each non-null cache row downstream and skips null rows and rows
 * whose JSON is null.
 */
package com.prirero.android.ui.views

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsLoadCachedFilter8(
    private val collector: FlowCollector<String>,
) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.let { json -> collector.emit(json) }
    }
}
