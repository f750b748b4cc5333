/*
 * Serves as a flow-builder block that loads conversation details into its receiver collector. It
 * first asks the repository to refresh the stored response. With caching on and a refresh result,
 * it streams stored responses through the JSON and parsing flows on the repository dispatcher.
 * Otherwise it reads the stored response once and emits it parsed.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.gms.internal.mlkit_vision_common.a_2
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class ConversationDetailsLoader(
    private val cache: Boolean,
    private val repository: PrireRoRepository,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any>,
    private val typeRef: TypeReference<MessageNavDoc.ConversationDetails>,
    private val additionalHeaders: Map<String, String>
) : suspend FlowCollector<MessageNavDoc.ConversationDetails>.() -> Unit {

    override suspend fun invoke(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        // Any refresh failure becomes a null body, sending control to the single read of the
        // previously stored response.
        val body = runCatching {
            repository.updateDatabase(
                "POST",
                endpoint,
                bodyWithRequiredParams,
                additionalHeaders,
                cache
            )
        }.getOrNull()

        when {
            // Stream the stored response, parsed on the repository's dispatcher
            cache && body != null -> {
                collector.emitAll(
                    ConversationDetailsParsingFlow(
                        ConversationDetailsJsonFlow(
                            a_2.y(
                                repository.database,
                                endpoint,
                                bodyWithRequiredParams.hashCode(),
                                if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
                            )
                        ),
                        CachedConversationDetailsTypeRef()
                    ).flowOn(repository.dispatcher)
                )
            }
            // Otherwise emit the stored response once, if there is one
            else -> {
                // The key is the endpoint, the request map's hash and the active event's
                // appEIDPID, or an empty string when there is no active event. With no stored
                // response, return ends the flow without emitting.
                val dbCachedResponse = repository.database.dao().getResponse(
                    endpoint,
                    bodyWithRequiredParams.hashCode(),
                    if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
                ) ?: return
                // Uses the constructor typeRef, not the cached token; a parse exception propagates
                // out of collection.
                collector.emit(
                    PrireRoRepository.objectMapper.readValue(
                        dbCachedResponse.responseJson,
                        typeRef
                    )
                )
            }
        }
    }
}
