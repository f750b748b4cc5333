package com.prirero.android.fragments.conversation

import collectors.DispatchingFlowCollector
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
        // The draft is cached before the script runs, even if sending later fails.
        viewModel.draftCache.setValue(it)
    }

    val sendAppScript = viewModel.doc.actions.sendButton.apply {
        params = mapOf(
            "message" to message,
            viewModel.brandNewMarker to (previousMessageId == viewModel.rootKey),
            viewModel.versionKey to 4
        )
    }

    AppContainer.appScriptsExecutorProvider().apply {
        executeAppScriptFlow<Map<String, Any>>(sendAppScript!!)
            .catch { viewModel.messageCache.setValue(it) }
            .collect(DispatchingFlowCollector(viewModel, 6))
    }
}
