/*
 * Forwards app reload callbacks to one fragment, picking the target type from the integer kind: 0
 * is a blocks list, 1 a web view, 2 a conversation, and any other value a new-meeting screen. The
 * cast must match the kind, or the first callback throws ClassCastException. Only notification
 * data reaches the new-meeting case, where it can update the repository's invitees and clear its
 * participants.
 */
package com.prirero.android.fragments

import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.modules.meeting.NewMeetingRepository
import com.prirero.android.modules.meeting.NewMeetingFragment
import com.prirero.android.modules.meeting.data.MeetingInviteRecipient
import kotlinx.coroutines.flow.update
import app.reload.DocumentReloadReceiver

class CoreFragmentListener(
    private val fragment: CoreFragment,
    private val kind: Int,
) : DocumentReloadReceiver() {

    override fun onNotificationData(notificationType: String?, data: HashMap<String, Any>?) {
        when (kind) {
            // For kinds 0 to 2 the double-bang operators throw if the broadcast delivers a null
            // type or null data.
            0 -> (fragment as BlocksListNavFragment).onNotificationData(notificationType!!, data!!)
            1 -> (fragment as WebViewNavFragment).onNotificationData(notificationType!!, data!!)
            2 -> (fragment as ConversationNavFragment).onNotificationData(notificationType!!, data!!)
            else -> {
                // Null data is ignored for the new-meeting case instead of throwing.
                if (data != null) {
                    with((fragment as NewMeetingFragment).viewModel) {
                        val potentialRecipient = MeetingInviteRecipient(NewMeetingRepository.parseRecipient(data))

                        // A recipient that isRecipientAllowed accepts returns early and leaves
                        // both lists untouched.
                        if (repository.isRecipientAllowed(potentialRecipient)) return

                        // When isNewRecipient is true, the entry with the same id is swapped in
                        // place, so [a, b] with an incoming b' sharing b's id becomes [a, b'].
                        // Otherwise the recipient is appended, giving [a, b, b'].
                        repository._invitees.update { value ->
                            if (repository.isNewRecipient(potentialRecipient)) {
                                value.map { r ->
                                    if (r.value.id == potentialRecipient.value.id) potentialRecipient else r
                                }
                            } else {
                                value + potentialRecipient
                            }
                        }

                        // Participants are emptied after every invitee update that reaches this
                        // point.
                        repository._participants.update { emptyList() }
                    }
                }
            }
        }
    }

    override fun onDocumentChanged(data: HashMap<String, Any>?) {
        // Kinds above 2 do nothing on document changes or plain notifications.
        when (kind) {
            0 -> (fragment as BlocksListNavFragment).onReloadTriggered()
            1 -> (fragment as WebViewNavFragment).onReloadTriggered()
            2 -> (fragment as ConversationNavFragment).onDocumentChanged(data)
        }
    }

    override fun onNotify() {
        when (kind) {
            0 -> (fragment as BlocksListNavFragment).onReloadTriggered()
            1 -> (fragment as WebViewNavFragment).onReloadTriggered()
            2 -> (fragment as ConversationNavFragment).onNotify()
        }
    }
}
