package com.prirero.android.appscripts

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector

// Converts each emitted value to the type described by typeRef
class MappedCollector(val collector: FlowCollector<Any?>, val typeRef: TypeReference<*>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // convertValue throws IllegalArgumentException when the value cannot be converted, and
        // that ends the collection.
        collector.emit(PrireRoRepository.objectMapper.convertValue(value, typeRef))
    }
}
