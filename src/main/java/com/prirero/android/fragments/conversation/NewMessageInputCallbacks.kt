/*
 * Checks a new message before sending: it shows a toast and returns if no recipient is selected or
 * the text is empty, otherwise sends with rootKey as the previous id.
 */
package com.prirero.android.fragments.conversation

import android.text.TextUtils
import com.prirero.android.ui.views.ActionEditTextView
import ef.aa_2

class NewMessageInputCallbacks(val fragment: NewMessageNavFragment) : ActionEditTextView.Callbacks {

    override fun onButtonClick() {
        if (!fragment.navView.hasSelectedRecipients()) {
            fragment.navView.displayToast(fragment.navView.translateWithoutOverride(aa_2.a(3309)))
            return
        }

        // Recipients are checked first, so with neither set only the recipient toast shows.
        if (TextUtils.isEmpty(fragment.navView!!.userInputForSending)) {
            fragment.navView.displayToast(fragment.navView.translateWithoutOverride("no_message_text"))
            return
        }

        fragment.viewModel.sendMessage(
            fragment.navView.userInputForSending,
            fragment.allParticipants,
            fragment.viewModel.rootKey
        )
    }
}
