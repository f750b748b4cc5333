/*
 * Loads blocks by first asking the repository to update the database from a POST request, then
 * serving the stored response to the collector. A failed update is captured rather than thrown, so
 * the cached copy is still read. The cache key combines url, the hash of queryParams and the
 * active event id.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoadMoreCachedFlow(
    private val useCache: Boolean,
    private val repository: PrireRoRepository,
    private val url: String,
    private val queryParams: Map<String, Any>,
    private val cachedTypeRef: TypeReference<List<BlockInfo<*, *>>>,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>) {
        val result = runCatching {
            repository.updateDatabase("POST", url, queryParams, headers, useCache)
        }

        val appEID = if (repository.hasActiveEvent()) repository.activeEvent.appEIDPID else ""
        // A live flow is emitted only when caching is on and the update returned a non-null
        // result. Otherwise at most one stored value is emitted, and nothing is emitted when no
        // row exists.
        if (useCache && result.getOrNull() != null) {
            // Keep observing the cached response after a successful update
            val typeReference = CachedNetworkTypeRef()
            repository.database.dao().getResponseFlow(url, queryParams.hashCode(), appEID)
                .map { it?.responseJson }
                .map { json -> json?.let { PrireRoRepository.objectMapper.readValue(it, typeReference) } }
                .flowOn(repository.dispatcher)
                .also { collector.emitAll(it) }
        } else {
            repository.database.dao().getResponse(url, queryParams.hashCode(), appEID)
                ?.let { collector.emit(PrireRoRepository.objectMapper.readValue(it.responseJson, cachedTypeRef)) }
        }
    }
}
