/*
 * Fetches a path from the API through the repository, maps the result into a block list and emits
 * it once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<BlockInfo<*, *>?>>.emitFromApi(
        repository: PrireRoRepository,
        path: String,
        params: Map<String, String>,
        forceRefresh: Boolean,
        responseType: TypeReference<List<BlockInfo<*, *>?>>
    ) {
        // The API result is converted in memory by the shared mapper rather than parsed from text.
        // Exceptions from the fetch or the conversion reach the collector before anything is
        // emitted.
        val blockInfos = repository.getFromApi(path, params, forceRefresh)
            .let { PrireRoRepository.objectMapper.convertValue<List<BlockInfo<*, *>?>>(it, responseType) }
        emit(blockInfos)
    }
