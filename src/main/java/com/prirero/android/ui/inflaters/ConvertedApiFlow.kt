/*
 * Flow that, on each collect, fetches the endpoint through the repository and emits one map parsed
 * from the returned JSON text with the shared object mapper.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertedApiFlow(
    private val repository: PrireRoRepository,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<Map<String, Any?>>,
) : Flow<Map<String, Any?>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        // Nothing is caught here, so exceptions from the request, the String cast or parsing go to
        // the collecting coroutine.
        val json = repository.getFromApi(endpoint, additionalHeaders, cache)
        // The response is the JSON text, parsed here.
        collector.emit(PrireRoRepository.objectMapper.readValue(json as String, typeRef))
    }
}
