/*
 * Sends a chat message by publishing it as dispatching, running the send button's app script with
 * it, and routing the script's results and errors to the view model.
 */
package com.prirero.android.fragments.conversation

import app.services.AppContainer
import java.util.UUID
import kotlinx.coroutines.flow.catch

suspend fun runSendMessage(viewModel: ConversationViewModel, textToSend: String, paxes: Map<String, Any?>, previousMessageId: String) {
    val message = mapOf(
        "_id" to UUID.randomUUID().toString(),
        "body" to textToSend,
        "conversation_id" to viewModel.conversationId,
        "participants" to paxes,
        "previous_message_id" to previousMessageId
    ).toMutableMap().also {
        // The message is published as dispatching before the script runs, even if sending fails.
        viewModel.dispatchingMessage.setValue(it)
    }

    val sendAppScript = viewModel.doc.actions.sendButton.apply {
        // Sets params on the send button action itself; the marker is true when the message
        // follows the root key.
        params = mapOf(
            "message" to message,
            viewModel.brandNewMarker to (previousMessageId == viewModel.rootKey),
            viewModel.versionKey to 4
        )
    }

    AppContainer.appScriptsExecutorProvider().apply {
        // Collecting suspends until the flow ends; each emitted map becomes the incoming message.
        executeAppScriptFlow<Map<String, Any>>(sendAppScript!!)
            .catch { viewModel.messageSendError.setValue(it) }
            .collect { viewModel.incomingMessage.setValue(it) }
    }
}
