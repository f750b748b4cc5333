/*
 * Fetches the document for the current conversation under the active event's node and event id,
 * then invokes the optional completion callback.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.api.ApiUrls
import com.prirero.android.models.result.NetworkResult

suspend fun checkChatLiveState(viewModel: ConversationViewModel, onComplete: (() -> Unit)?) {
    val repository = viewModel.repository
    val url = ApiUrls.docUrl(
        repository.getActiveEvent().nodeUrl,
        repository.getActiveEvent().eid,
        viewModel.conversationId
    )!!
    val result = repository.getResponse(url, emptyMap())
    if (result is NetworkResult.Success) {
        val data = result.data
        val isLive = data["is_live"] as? Boolean
        val sessionId = data["session_id"] as? String
    }

    // Runs on success and failure alike, and is skipped only when the callback is null.
    onComplete?.invoke()
}
