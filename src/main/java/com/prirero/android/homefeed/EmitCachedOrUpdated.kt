/*
 * Asks the repository to refresh the stored response by POST, then serves from the database: a
 * live stream keyed by endpoint, params hash and pid when a cacheable refresh returned a value,
 * otherwise one decoded read of the stored row.
 */
package com.prirero.android.homefeed

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.gms.internal.mlkit_vision_common.a_2
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.fragments.conversation.TypeReferenceFlow
import app.flow.FlowMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

@Suppress("TooGenericExceptionCaught")
internal suspend fun FlowCollector<Any>.emitCachedOrUpdated(
    cacheable: Boolean,
    repository: PrireRoRepository,
    endpoint: String,
    params: Map<String, String>,
    typeRef: TypeReference<out Any>,
    headers: Map<String, String>
) {
    // runCatching turns any thrown error into null, so a failed refresh falls through to the
    // stored row.
    val updatedJson = runCatching {
        repository.updateDatabase(
            "POST", endpoint, params, headers,
            cacheable
        )
    }.getOrNull()

    // Not cacheable or the update failed: emit the stored response once
    if (!cacheable || updatedJson == null) {
        val pid = if (repository.hasActiveEvent()) repository.activeEvent.appEIDPID else ""
        // With no stored row the function returns without emitting, so the collector sees nothing.
        val response = repository.database.dao().getResponse(endpoint, params.hashCode(), pid)
            ?: return

        val resultFromJson = PrireRoRepository.objectMapper.readValue(response.responseJson, typeRef)
        emit(resultFromJson)
    } else {
        // Map.hashCode sums the entry hashes, so the order of entries does not change the key.
        val paramsHash = params.hashCode()
        val pid = if (repository.hasActiveEvent()) repository.activeEvent.appEIDPID else ""

        emitAll(
            TypeReferenceFlow(
                FlowMapper(a_2.y(repository.database, endpoint, paramsHash, pid), 7),
                typeRef,
                6
            ).flowOn(repository.dispatcher)
        )
    }
}
