/*
 * Pushes each emitted ConversationDetails into the view. Participants are rebuilt into a map keyed
 * by id, where a later duplicate id wins. The details are then stored, and setupViews runs last so
 * it sees that state.
 */
package com.prirero.android.ui.views

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

class ConversationDetailsCollector(private val view: ConversationDetailsFragmentView) :
    FlowCollector<MessageNavDoc.ConversationDetails> {
    override suspend fun emit(value: MessageNavDoc.ConversationDetails) {
        view.currentParticipants.clear()
        value.participants.forEach { view.currentParticipants[it.id] = it }
        view.conversationDetails = value
        view.setupViews()
    }
}
