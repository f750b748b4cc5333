/*
 * Forwards the JSON text of cached database responses to a string collector.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.domain.db.dto.DBCachedResponse

import kotlinx.coroutines.flow.FlowCollector

class CachedFilterJsonCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<DBCachedResponse?> {

    override suspend fun emit(value: DBCachedResponse?) {
        // A null response or a null responseJson is dropped, and nothing is emitted for it.
        value?.responseJson?.let { collector.emit(it) }
    }
}
