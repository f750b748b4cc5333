/*
 * Downstream collector that parses each JSON string into T with the repository's shared Jackson
 * mapper and forwards it; malformed JSON throws, ending collection.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsParser<T>(
    private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(PrireRoRepository.objectMapper.readValue(value, typeRef))
    }
}
