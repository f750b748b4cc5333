package com.prirero.android.fragments.conversation

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.navdoc.MessageNavDoc
import app.i18n.SingleEventLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.services.AppContainer

/**
 * Defaults come from AppContainer and Dispatchers.IO; any of them can be passed in instead.
 */
class ConversationViewModel(
    val doc: MessageNavDoc,
    val conversationId: String,
    val repository: PrireRoRepository = AppContainer.domainManagerProvider(),
    private val executor: AppScriptsExecutor = AppContainer.appScriptsExecutorProvider(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    val brandNewMarker = "brand_new"
    val versionKey = "version"
    // previous message id used when a message starts a new conversation
    val rootKey = "root"

    /** The error of a failed send. */
    val messageSendError = SingleEventLiveData<Throwable>()

    /** The message being sent, set before the send app script runs. */
    val dispatchingMessage = SingleEventLiveData<Map<String, Any>?>()

    /** What the send app script answered for a sent message. */
    val incomingMessage = SingleEventLiveData<Map<String, Any>?>()

    /** Asks the server whether the chat is live, then runs onComplete, in viewModelScope. */
    fun checkChatLiveState(onComplete: (() -> Unit)? = null) {
        viewModelScope.launch { checkChatLiveState(this@ConversationViewModel, onComplete) }
    }

    /**
     * The doc's send app script runs in viewModelScope, so it is tied to this ViewModel's
     * lifetime.
     */
    fun sendMessage(textToSend: String, paxes: Map<String, String>, previousMessageId: String) {
        // Only empty text is rejected; whitespace-only text is still sent.
        if (!TextUtils.isEmpty(textToSend)) {
            viewModelScope.launch {
                runSendMessage(this@ConversationViewModel, textToSend, paxes, previousMessageId)
            }
        }
    }
}
