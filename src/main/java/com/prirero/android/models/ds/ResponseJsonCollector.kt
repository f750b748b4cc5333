/*
 * Forwards each cached row's JSON text to the wrapped string collector.
 */
package com.prirero.android.models.ds

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseJsonCollector<T>(private val collector: FlowCollector<String>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null result returns early, so nothing reaches the downstream collector.
        collector.emit((value as DBCachedResponse?)?.responseJson ?: return)
    }
}
