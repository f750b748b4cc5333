/*
 * Each collect call re-collects the JSON source and passes every string through the parsing
 * collector. It emits one decoded conversation per string, in the source's order.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsLoadParsedFlow8(
    private val source: Flow<String>,
    private val typeRef: TypeReference<MessageNavDoc.ConversationDetails>,
) : Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        source.collect(ConversationDetailsLoadParser8(collector, typeRef))
    }
}
