/*
 * Turns a stream of JSON strings into parsed ConversationDetails by collecting the source through
 * ConversationDetailsParser. Parsing happens during collection, so it runs on the collecting
 * context, such as a flowOn dispatcher.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsParsingFlow(
    private val source: Flow<String>, private val typeRef: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        source.collect(ConversationDetailsParser(collector, typeRef))
    }
}
