/*
 * Maps a flow of JSON strings to conversation details. Each collect call collects the source
 * again, and the decoding collector parses every string with the given type reference.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsLoadFlow4(
    private val source: Flow<String>,
    private val typeRef: TypeReference<MessageNavDoc.ConversationDetails>,
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        source.collect(ConversationDetailsLoadCollector4(collector, typeRef))
    }
}
