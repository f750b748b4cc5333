package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests [endpoint], converts the response with the repository's object mapper and emits
 * the result downstream.
 */
suspend fun FlowCollector<MessageNavDoc.ConversationDetails>.emitConversationDetails(
    repository: PrireRoRepository,
    endpoint: String,
    additionalHeaders: Map<String, String>,
    cache: Boolean,
    typeRef: TypeReference<MessageNavDoc.ConversationDetails>,
) {
    // Request failures are not caught here and propagate to whoever collects the flow.
    val response = repository.getFromApi(endpoint, additionalHeaders, cache)
    // The response is the JSON text, parsed here; a shape mismatch throws.
    val conversation = PrireRoRepository.objectMapper.readValue(response as String, typeRef)
    emit(conversation)
}
