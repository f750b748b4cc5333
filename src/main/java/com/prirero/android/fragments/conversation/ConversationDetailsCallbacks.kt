/*
 * Shows or hides the details save menu item each time the chat-name edit state changes.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.ui.views.ConversationDetailsFragmentView

class ConversationDetailsCallbacks(val fragment: ConversationDetailsNavFragment) : ConversationDetailsFragmentView.Callbacks {

    override fun onChatNameStateChanged(hasNameEdited: Boolean) {
        // Visible if edited or the rename text is not blank, so "  " alone hides it.
        fragment.saveDetailsMenuItem.isVisible = hasNameEdited || fragment.navView.viewHolder.rename.getText().isNullOrBlank().not()
    }
}
