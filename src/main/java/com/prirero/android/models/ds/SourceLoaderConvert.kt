/*
 * Fetches an endpoint through the repository, parses the reply into the given type and emits it
 * once.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.fetchAndConvert(
    repository: PrireRoRepository,
    endpoint: String,
    additionalHeaders: Map<String, String>,
    cache: Boolean,
    typeRef: TypeReference<Any>,
) {
    repository.getFromApi(endpoint, additionalHeaders, cache)
        .let {
            // A non-String reply fails this cast; no errors are caught here.
            PrireRoRepository.objectMapper.readValue(it as String, typeRef)
        }
        .also { emit(it) }
}
