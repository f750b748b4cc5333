/*
 * Flow-builder block that emits conversation details taken from a SourceLoader's data source.
 * Jackson's convertValue maps the already-held source object onto ConversationDetails without
 * going through a JSON string. Exactly one value is emitted, and a conversion failure throws
 * IllegalArgumentException instead.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.FlowCollector

class SourceConversationDetailsLoader(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<MessageNavDoc.ConversationDetails>
) : suspend FlowCollector<MessageNavDoc.ConversationDetails>.() -> Unit {

    override suspend fun invoke(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        val source = JsonMapperProvider.objectMapper()
            .convertValue(loader.dataSource.source, typeRef)
        collector.emit(source)
    }
}
