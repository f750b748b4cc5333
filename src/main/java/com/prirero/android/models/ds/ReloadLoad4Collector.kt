package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each JSON string with the given type reference and passes the result on.
 */
class ReloadLoad4Collector(private val collector: FlowCollector<Any?>, private val typeRef: TypeReference<Any?>) : FlowCollector<String?> {
    /**
     * Malformed JSON makes readValue throw; the exception ends collection and reaches whoever
     * collects the flow.
     */
    override suspend fun emit(value: String?) {
        collector.emit(
                PrireRoRepository.objectMapper.readValue(
                        value,
                        typeRef
                )
        )
    }
}
