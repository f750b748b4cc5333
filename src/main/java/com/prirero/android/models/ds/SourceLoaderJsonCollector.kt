/*
 * Parses each JSON string it receives with the object mapper and the given type reference, then
 * forwards the result to the wrapped collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository

import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderJsonCollector(
    private val collector: FlowCollector<Any>,
    private val typeRef: TypeReference<Any>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val parsedJson: Any = PrireRoRepository.objectMapper.readValue(value, typeRef)
        collector.emit(parsedJson)
    }
}
