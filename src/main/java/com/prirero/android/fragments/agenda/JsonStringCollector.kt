/*
 * Adapts a collector of T into a collector of JSON strings; each string is parsed using typeRef
 * and the result passed downstream in order.
 */
package com.prirero.android.fragments.agenda

/**
 * Wrapping FlowCollector to deserialize JSON
 */
class JsonStringCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<T>,
    private val typeRef: com.fasterxml.jackson.core.type.TypeReference<T>
) : kotlinx.coroutines.flow.FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(
            com.prirero.android.domain.PrireRoRepository.objectMapper.readValue(value, typeRef)
        )
    }
}
