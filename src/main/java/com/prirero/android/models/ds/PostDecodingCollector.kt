/*
 * Decodes each incoming JSON string with the shared Jackson mapper using an Any?-typed reference
 * and forwards the result downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector

internal class PostDecodingCollector(
    private val collector: FlowCollector<Any?>,
    private val typeRef: TypeReference<Any?>
) : FlowCollector<Any?> {

    /**
     * Non-String input or malformed JSON throws.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(
            PrireRoRepository.objectMapper.readValue(value as String, typeRef)
        )
    }
}
