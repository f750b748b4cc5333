/*
 * Loads a lazy block's data by asking the repository to refresh its database with a POST to the
 * endpoint. It then reads the stored response keyed by endpoint, body hash and the active event's
 * appEIDPID, and decodes it with the given type reference.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 * Helper for lazy blocks. Loads data provided by [endpoint].
 */
private suspend inline fun FlowCollector<Any?>.emitLazyBlockData(
    cache: Boolean,
    repository: PrireRoRepository,
    endpoint: String,
    body: Map<String, Any>,
    headers: Map<String, String>,
    typeRef: TypeReference<Any?>,
) {
    // A failed request falls back to the cached response
    val jsonResult = runCatching {
        repository.updateDatabase("POST", endpoint, body, headers, cache)
    }.getOrNull()
    // With caching on and a successful refresh, every later change to the stored row is decoded
    // and emitted. Otherwise a single decoded snapshot is emitted, or nothing if no row exists.
    if (cache && jsonResult != null) {
        emitAll(
            LazyBlockTypeRefFlow(
                LazyBlockResponseJsonFlow(
                    repository.database.dao().getResponseFlow(
                        endpoint,
                        body.hashCode(),
                        if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
                    )
                ),
                typeRef
            ).flowOn(repository.dispatcher)
        )
    } else
        emit(PrireRoRepository.objectMapper.readValue(
            (repository.database.dao()
                .getResponse(
                    endpoint,
                    body.hashCode(),
                    if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
                ) ?: return).responseJson, typeRef
        ))

}
