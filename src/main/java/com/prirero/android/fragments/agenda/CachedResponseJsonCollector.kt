package com.prirero.android.fragments.agenda

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] mapping [DBCachedResponse] to JSON data.
 * Intermediate collector for [CachedResponseJsonFlow].
 */
class CachedResponseJsonCollector(private val collector: FlowCollector<String>) :
    FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        // A null response, or one without responseJson, is dropped, so downstream may get nothing.
        value?.responseJson?.let { collector.emit(it) }
    }
}
