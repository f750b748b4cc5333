/*
 * Parses each JSON string it receives into a string-keyed map with the repository's shared mapper
 * and the given type token, then emits that map downstream.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector

internal class FlowJsonParsingCollector(
    private val collector: FlowCollector<Map<String, Any>>,
    private val typeRef: TypeReference<Map<String, Any>>
) : FlowCollector<String> {

    override suspend fun emit(json: String) {
        // Malformed JSON makes readValue throw, which ends the collection.
        val rowInfo = PrireRoRepository.objectMapper.readValue(json, typeRef)
        collector.emit(rowInfo)
    }

}
