/*
 * Decodes each incoming JSON string into typeRef's type with the shared Jackson mapper and
 * forwards the result.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector

internal class EndpointDecodingCollector(
    private val collector: FlowCollector<Any?>,
    private val typeRef: TypeReference<*>
) : FlowCollector<Any?> {

    /**
     * Non-String input or malformed JSON throws, which ends collection.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(
            PrireRoRepository.objectMapper.readValue(value as String, typeRef)
        )
    }
}
