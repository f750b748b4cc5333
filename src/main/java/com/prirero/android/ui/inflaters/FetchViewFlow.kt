/*
 * Builds a cold flow that first sends a POST to the endpoint through the repository, then emits
 * the stored response parsed into a map with the given type reference. When caching is on and the
 * request succeeds, the flow emits everything produced from the database for this endpoint, body
 * hash and event key. Otherwise it reads a single matching row once.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class FetchViewFlow(private val cache: Boolean, private val repository: PrireRoRepository, private val endpoint: String, private val bodyWithRequiredParams: Map<String, Any>, private val typeRef: TypeReference<Map<String?, Any?>>, private val additionalHeaders: Map<String, String>) {

    fun asFlow(): Flow<Map<String?, Any?>> {
        return flow {
            // Any exception from the request turns into null, which sends control to the else
            // branch instead of failing the flow.
            val response = runCatching {
                repository.updateDatabase("POST", endpoint.toString(), bodyWithRequiredParams, additionalHeaders, cache)
            }.getOrNull()
            // Stored rows are looked up by endpoint, body hashCode and this event key, so equal
            // bodies share a row.
            val appEidPid: String = if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""

            if (cache && response != null) { // keep observing the stored response
                emitAll(com.google.android.gms.internal.mlkit_vision_common.a_2
                    .y(repository.database, endpoint.toString(), bodyWithRequiredParams.hashCode(), appEidPid)
                    .mapNotNull { response: DBCachedResponse? -> response?.responseJson }
                    .map { jsonString: String -> PrireRoRepository.objectMapper.readValue(jsonString, typeRef) }
                    .flowOn(repository.dispatcher))
            } else { // fall back to the last stored response, if any
                // return@flow ends the flow with no emission when no row matches.
                val response = repository.database.dao()
                    .getResponse(endpoint.toString(), bodyWithRequiredParams.hashCode(), appEidPid) ?: return@flow
                val mappedValue: Map<String?, Any?> = PrireRoRepository.objectMapper.readValue(response.responseJson, typeRef)
                emit(mappedValue)
            }
        }
    }
}
