/*
 * Lets a JSON-string collector receive cached response rows by forwarding each row's response
 * JSON.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CachedResponseJsonCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {

    override suspend fun emit(jsonRowInfo: T) {
        val responseJson = (jsonRowInfo as DBCachedResponse?)?.responseJson
        // Null rows and rows without response JSON are dropped silently.
        if (responseJson != null) {
            collector.emit(responseJson)
        }
    }
}
