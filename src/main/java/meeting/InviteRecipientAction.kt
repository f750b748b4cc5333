/*
 * Wraps a recipient and a kind code in a no-argument click action that hands either the recipient
 * or its id to the callback.
 */
package meeting

import com.prirero.android.modules.meeting.data.MeetingInviteRecipient

class InviteRecipientAction(
    private val callback: (Nothing) -> Unit,
    private val recipient: MeetingInviteRecipient,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The callback's argument type depends on kind, so it is invoked untyped.
        @Suppress("UNCHECKED_CAST")
        val callback = callback as (Any) -> Unit
        // Kind 0 passes recipient.value.id, while kind 1 and every other kind pass the recipient
        // itself.
        when (kind) {
            0 -> {
                val id = recipient.value.id
                callback(id)
            }
            1 -> callback(recipient)
            else -> callback(recipient)
        }
    }
}
