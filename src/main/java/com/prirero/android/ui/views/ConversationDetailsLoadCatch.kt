/*
 * Handles a failed flow through the (collector, throwable) signature that catch uses, and ignores
 * the throwable itself. It builds a cached source for the endpoint and the active app id, parses
 * it into conversation details on the repository dispatcher, and emits at most one value.
 */
package com.prirero.android.ui.views

import com.google.android.gms.internal.mlkit_vision_common.a_2
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * Runs when loading the conversation details fails: reads the details for the endpoint
 * through the repository and emits the first result, or null.
 */
class ConversationDetailsLoadCatch(
    private val repository: PrireRoRepository,
    private val endpoint: String
) : suspend (FlowCollector<MessageNavDoc.ConversationDetails?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<MessageNavDoc.ConversationDetails?>, throwable: Throwable) {
        // getActiveEvent is only reached after hasActiveEvent confirms that an event exists.
        val appId = if (repository.hasActiveEvent()) repository.getActiveEvent().appEIDPID else ""
        val conversationDetailsMapper = ConversationDetailsLoadTypeRef8()
        val source = ConversationDetailsLoadCachedFlow8(a_2.y(repository.database, endpoint, 0, appId))

        // firstOrNull stops after one parsed value; an empty source still leads to null being
        // emitted.
        ConversationDetailsLoadParsedFlow8(source, conversationDetailsMapper)
            .flowOn(repository.dispatcher)
            .firstOrNull()
            .let { collector.emit(it) }
    }
}
