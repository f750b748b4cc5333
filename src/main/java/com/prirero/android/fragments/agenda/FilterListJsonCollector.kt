/*
 * Decodes each incoming JSON string into a filter category list with the shared repository object
 * mapper, then forwards the list.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository

import kotlinx.coroutines.flow.FlowCollector

class FilterListJsonCollector(
    private val collector: FlowCollector<List<FilterCategory>>,
    private val typeRef: TypeReference<List<FilterCategory>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val mapper = PrireRoRepository.objectMapper
        // Malformed JSON makes Jackson throw here, which ends the collection with that exception.
        val list = mapper.readValue(value, typeRef)
        collector.emit(list)
    }
}
