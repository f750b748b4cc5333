/*
 * Sits between a flow of JSON strings and a typed collector. It parses each received string into T
 * with the shared object mapper and then forwards it.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector

class CachedJsonCollector<T>(
    private val collector: FlowCollector<T?>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        collector.emit(PrireRoRepository.objectMapper.readValue(value, typeRef))
    }
}
