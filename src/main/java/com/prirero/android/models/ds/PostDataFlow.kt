package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The network response itself is never emitted; values are always read back from storage.
 */
fun <T> SourceLoader.postDataFlow(
    cache: Boolean,
    repository: PrireRoRepository,
    endpoint: String,
    bodyWithRequiredParams: Map<String, Any>,
    typeRef: TypeReference<T>,
    additionalHeaders: Map<String, String> = mapOf()
): Flow<T> = flow {
    // perform the call to server, no matter what
    val response = runCatching {
        // Any exception from the request is swallowed, so a failed call still falls back to the
        // stored response.
        repository.updateDatabase(
            method = "POST",
            path = endpoint,
            queryMap = bodyWithRequiredParams,
            headers = additionalHeaders,
            useCache = cache,
        )
    }.getOrNull()

    if (cache && response != null) {
        // caching is enabled and a response was returned
        val requestHashCode = bodyWithRequiredParams.hashCode()
        // Entries are keyed by endpoint, body hashCode and active event id, so equal body maps
        // share an entry.
        val activeEventId =
            if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
        val dbResponse = repository.database.dao().getResponseFlow(endpoint, requestHashCode, activeEventId)
        // in this case, observe the db in case updates are received, and disregard the response
        emitAll(
            ResponseMappedFlow(ResponseJsonFlow(dbResponse), typeRef)
                .flowOn(repository.dispatcher)
        )
    } else {
        // no caching or no response: emit the stored response once, if there is one
        val activeEventId =
            if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
        // This emits nothing when no row matches; malformed stored JSON throws from readValue.
        repository.database
            .dao()
            .getResponse(endpoint, bodyWithRequiredParams.hashCode(), activeEventId)?.also {
                emit(PrireRoRepository.objectMapper.readValue(it.responseJson, typeRef))
            }
    }
}
