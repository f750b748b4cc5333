/*
 * Emits one value downstream: the first cached response for an endpoint and the current event,
 * decoded into T, or null.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal suspend inline fun <reified T> FlowCollector<Any?>.loadEndpoint(prireRoRepository: PrireRoRepository, endpoint: String) {
    val eventId = if (prireRoRepository.hasActiveEvent()) {
        prireRoRepository.getActiveEvent().appEIDPID
    } else {
        ""
    }
    // The anonymous subclass keeps T's full generic type for Jackson.
    val typeRef = object : TypeReference<T>() {}
    val cachedResponses = prireRoRepository.database.dao().getResponseFlow(endpoint, 0, eventId)

    // Reading and decoding run on the repository dispatcher, and firstOrNull stops after one
    // value.
    emit(
        EndpointDecodingFlow(CachedResponseFlow(cachedResponses), typeRef)
            .flowOn(prireRoRepository.dispatcher)
            .firstOrNull()
    )
}
