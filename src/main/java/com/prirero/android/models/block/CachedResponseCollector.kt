/*
 * Unwraps cached database rows into their stored JSON text for a string collector.
 */
package com.prirero.android.models.block

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class CachedResponseCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        // Null rows and rows with no stored JSON are skipped without emitting.
        value?.responseJson?.apply {
            collector.emit(this)
        }
    }
}
