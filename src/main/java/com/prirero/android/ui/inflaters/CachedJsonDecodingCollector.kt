/*
 * Adapts a collector of T into a collector of JSON strings by parsing each string with the shared
 * repository object mapper.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository

import kotlinx.coroutines.flow.FlowCollector

class CachedJsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Parsing happens on the emitting coroutine, and a parse exception reaches the source
        // flow.
        collector.emit(PrireRoRepository.objectMapper.readValue(value, typeRef))
    }
}
