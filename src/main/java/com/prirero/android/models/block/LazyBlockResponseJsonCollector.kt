/*
 * Unwraps cached database rows into their JSON text for a downstream collector, skipping null rows
 * and rows without JSON.
 */
package com.prirero.android.models.block

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class LazyBlockResponseJsonCollector(
    private val unsafeFlow: FlowCollector<String>,
) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.let { unsafeFlow.emit(it) }
    }
}
