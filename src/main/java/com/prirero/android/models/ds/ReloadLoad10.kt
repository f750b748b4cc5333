package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * POSTs the request. When caching is on and the request succeeded, emits every cached response
 * for this request; otherwise emits the stored response, if there is one.
 */
public suspend fun FlowCollector<Any?>.reloadLoad10 (
        cache: Boolean,
        repo: PrireRoRepository,
        endpoint: String,
        bodyWithRequiredParams: Map<String, Any>,
        typeRef: TypeReference<Any?>,
        additionalHeaders: Map<String, String>
) {
    // A failed POST is treated like no response, so the stored response is emitted instead of the
    // error.
    val response = runCatching {
        repo.updateDatabase("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
    }.getOrNull()

    if (cache && response != null) {
        val hashCode = bodyWithRequiredParams.hashCode()
        // Built the same way as in the else branch, so both paths look up the same stored entries.
        val appEIDPID = if (repo.hasActiveEvent()) repo.activeEvent.appEIDPID else ""
        val cachedResponses: Flow<DBCachedResponse?> = repo.database.dao().getResponseFlow(endpoint, hashCode, appEIDPID)
        // Only responses that carry JSON are passed on
        val responseJson = flow<String?> { cachedResponses.collect(ReloadLoad8Collector(this)) }
        // The database query and the parsing run on repo.dispatcher; emission downstream stays in
        // the caller's context. Cached JSON is parsed with typeRef, as in the else branch.
        this.emitAll(
            ReloadLoad4(responseJson, typeRef).flowOn(repo.dispatcher)
        )
    } else {
        val appEIDPID = if (repo.hasActiveEvent()) repo.activeEvent.appEIDPID else ""
        // Nothing is emitted when no response is stored for this key.
        repo.database.dao().getResponse(endpoint, bodyWithRequiredParams.hashCode(), appEIDPID)?.let {
            this.emit(PrireRoRepository.objectMapper.readValue(it.responseJson, typeRef))
        }
    }
}
