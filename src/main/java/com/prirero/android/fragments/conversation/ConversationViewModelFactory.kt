/*
 * Builds a ConversationViewModel from the doc and conversation id, other arguments at their
 * defaults; modelClass is ignored, so the unchecked cast assumes ConversationViewModel.
 */
package com.prirero.android.fragments.conversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationViewModelFactory(
    private val doc: MessageNavDoc,
    private val conversationId: String
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ConversationViewModel(doc, conversationId) as T
}
