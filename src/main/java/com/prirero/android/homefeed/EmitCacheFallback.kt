/*
 * Reads the stored responses for an endpoint under the active event's pid, decodes them as a
 * BlockInfo list and emits only the first decoded value, or null if the stored flow completes
 * without one.
 */
package com.prirero.android.homefeed

import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.fragments.conversation.TypeReferenceFlow
import app.flow.FlowMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/** Fallback: emits the first cached response for the endpoint when loading fails. */
internal suspend fun FlowCollector<Any?>.emitCacheFallback(
    repository: PrireRoRepository,
    endpoint: String
) {
    // pid is the active event's appEIDPID, or empty when no event is active, and is part of the
    // lookup key.
    val pid = if (repository.hasActiveEvent()) repository.activeEvent.appEIDPID else ""
    val typeRef = BlockInfoListTypeRef8()
    val responses = repository.database.dao().getResponseFlow(endpoint, 0, pid)
        .distinctUntilChanged()
    val fromCache = TypeReferenceFlow(FlowMapper(responses, 8), typeRef, 8)
        .flowOn(repository.dispatcher)
        .firstOrNull()

    emit(fromCache)
}
