/*
 * Parses every incoming JSON string into conversation details with the repository's shared object
 * mapper and emits it at once. Decoding errors are not caught here and reach whoever collects the
 * flow.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsLoadParser8(
    private val collector: FlowCollector<MessageNavDoc.ConversationDetails>,
    private val typeRef: TypeReference<MessageNavDoc.ConversationDetails>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val conversation =
            PrireRoRepository.objectMapper.readValue(value, typeRef)
        collector.emit(conversation)
    }
}
