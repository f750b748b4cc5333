/*
 * Passes a button tap to sendMessage with the typed text, all participants and previous message
 * id; sendMessage ignores empty text.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.ui.views.ActionEditTextView

class ConversationInputCallbacks(val fragment: ConversationNavFragment) : ActionEditTextView.Callbacks {

    override fun onButtonClick() = fragment.viewModel.sendMessage(
        fragment.navView.userInputForSending,
        fragment.allParticipants,
        fragment.previousMessageId
    )
}
