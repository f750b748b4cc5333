/*
 * Holds invitee settings: two feature flags that default to false, plus nullable lists of
 * recipient options and selected recipients.
 */
package app.meeting.ui

import com.prirero.android.modules.meeting.data.MeetingInviteRecipient
import text.StringTable

data class InviteesState(
    val isInviteesEnabled: Boolean = false,
    val isExternalInviteesEnabled: Boolean = false,
    val recipientOptions: MutableList<MeetingInviteRecipient>? = null,
    val selectedRecipients: List<MeetingInviteRecipient>? = null,
) {
    /**
     * Hand-written toString in data-class format; the prefix and first label come from
     * StringTable, and the closing parenthesis is appended here.
     */
    override fun toString(): String =
        StringTable.get(6635) + isInviteesEnabled + ", isExternalInviteesEnabled=" + isExternalInviteesEnabled +
            ", recipientOptions=" + recipientOptions + ", selectedRecipients=" + selectedRecipients + ")"
}
