/*
 * Parses each incoming JSON string into the requested type with the repository's shared object
 * mapper and forwards the result downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseMappingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON makes readValue throw, which aborts the collection.
        val responseObj = PrireRoRepository.objectMapper.readValue(value, typeRef)
        collector.emit(responseObj)
    }
}
