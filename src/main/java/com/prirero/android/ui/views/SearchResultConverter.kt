package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector

/** Converts each received value to the target type before passing it on. */
class SearchResultConverter<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Jackson convertValue throws when the value cannot be mapped onto typeRef's type, and
        // then nothing is emitted.
        val converted = PrireRoRepository.objectMapper.convertValue(value, typeRef)
        collector.emit(converted)
    }
}
