/*
 * Emits block lists into a flow from the repository's database, after first asking the repository
 * to refresh the stored response. A successful forced refresh switches to a live database stream.
 * Any other case does a single lookup.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

private suspend fun FlowCollector<List<BlockInfo<*, *>?>>.loadBlocksCached(
        apiClient: PrireRoRepository,
        path: String,
        queryParams: Map<String, Any>,
        forceRefresh: Boolean,
        responseType: TypeReference<List<BlockInfo<*, *>?>>,
        headers: Map<String, String>
    ) {
        // `runCatching` turns any exception from the update into null, so a failed request falls
        // through to the one-shot stored lookup.
        val cachedResponse = runCatching {
            apiClient.updateDatabase("POST", path, queryParams, headers, forceRefresh)
        }.getOrNull()
        if (forceRefresh && cachedResponse != null) {
            // The stored row is keyed by path, the map's hash and the event id. Equal maps hash
            // the same whatever their order, so {a=1,b=2} and {b=2,a=1} hit the same row.
            val apiPathHash = queryParams.hashCode()
            val appEidPid = if (apiClient.hasActiveEvent()) apiClient.getActiveEvent().appEIDPID else ""
            val blocksTypeRef = BlockInfoListTypeRef10_1()
            // Keeps emitting for as long as the DAO flow produces values. Null rows are dropped,
            // and both the query and the JSON parsing run on the repository dispatcher.
            emitAll(
                apiClient.database.dao().getResponseFlow(path, apiPathHash, appEidPid)
                    .filterNotNull()
                    .map { apiResponse ->
                        PrireRoRepository.objectMapper.readValue(apiResponse.responseJson, blocksTypeRef)
                    }
                    .flowOn(apiClient.dispatcher)
            )
        } else {
            // Without a refreshed response, emit the stored one once if there is any
            val appEIDPID = if (apiClient.hasActiveEvent()) apiClient.getActiveEvent().appEIDPID else ""
            val cachedApiResponse = apiClient.database.dao()
                .getResponse(path, queryParams.hashCode(), appEIDPID)
            // With no stored row, nothing is emitted and the flow ends empty.
            if (cachedApiResponse != null) {
                emit(PrireRoRepository.objectMapper.readValue(cachedApiResponse.responseJson, responseType))
            }
        }
    }
