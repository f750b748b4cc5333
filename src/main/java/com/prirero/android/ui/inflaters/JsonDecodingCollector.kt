/*
 * Turns each JSON string it receives into a T with the repository's shared object mapper and
 * passes the result to the wrapped collector.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository

import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Every emitted value is decoded before the wrapped collector runs, so a failed parse
        // emits nothing.
        collector.emit(PrireRoRepository.objectMapper.readValue(value, typeRef))
    }
}
