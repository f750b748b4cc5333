package com.prirero.android.fragments.agenda

import com.prirero.android.contentupdates.ContentUUIDs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the SESSIONS_UPDATE value of each content update that carries one.
 */
class SessionsUpdateFlow(
    private val source: Flow<ContentUUIDs>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Updates without SESSIONS_UPDATE are dropped, and repeated values are emitted again in
        // source order.
        source.collect { uuids ->
            val eid = uuids.updates["SESSIONS_UPDATE"]
            if (eid != null) collector.emit(eid)
        }
    }
}
