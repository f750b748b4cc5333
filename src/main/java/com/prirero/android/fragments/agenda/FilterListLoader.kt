/*
 * Refreshes the filters through the repository, then emits them from the local database. The
 * lookup key is the endpoint, the body map's hash code and the active event id, or an empty id
 * when no event is active.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/** Requests the filters; emits them from the cached response, or reads the stored response directly. */
class FilterListLoader(
    private val cache: Boolean,
    private val repository: PrireRoRepository,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any>,
    private val typeRef: TypeReference<List<FilterCategory>>,
    private val additionalHeaders: Map<String, String>
) {
    suspend operator fun invoke(collector: FlowCollector<List<FilterCategory>>) {
        // Any exception from updateDatabase is swallowed and leaves result null, so a failed
        // request still falls back to stored data.
        val result = runCatching {
            repository.updateDatabase(
                "POST",
                endpoint,
                bodyWithRequiredParams,
                additionalHeaders,
                cache
            )
        }.getOrNull()

        // For example, cache true with a non-null result streams the stored response. Cache false,
        // or an update that threw, takes the single read below.
        if (cache && result != null) {
            val requestHash = bodyWithRequiredParams.hashCode()
            val eventId = if (repository.hasActiveEvent()) repository.activeEvent.appEIDPID else ""
            // Decoding here uses CachedFilterListTypeReference rather than the constructor's
            // typeRef. emitAll keeps forwarding for as long as the database flow emits.
            FilterListDecodingFlow(
                CachedFilterJsonFlow(repository.database.dao().getResponseFlow(endpoint, requestHash, eventId)),
                CachedFilterListTypeReference()
            )
                .flowOn(repository.dispatcher)
                .let { upstream -> collector.emitAll(upstream) }
        } else {
            val eventId = if (repository.hasActiveEvent()) repository.activeEvent.appEIDPID else ""
            // If no response is stored, the collector receives nothing.
            repository.database.dao()
                .getResponse(endpoint, bodyWithRequiredParams.hashCode(), eventId)
                ?.let { response ->
                    val mapper = PrireRoRepository.objectMapper
                    val list: List<FilterCategory> = mapper.readValue(response.responseJson, typeRef)
                    collector.emit(list)
                }
        }
    }
}
