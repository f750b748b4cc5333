/*
 * Wraps a Recipient and computes its external, prospect and email flags once, at construction.
 */
package com.prirero.android.modules.meeting.data

import com.prirero.android.models.Recipient

data class MeetingInviteRecipient(val value: Recipient) {
    val isExternalEmail: Boolean = value.isExternalEmail()
    val isProspect: Boolean = value.isProspect()
    /**
     * False for both a null and an empty email.
     */
    val hasEmail = !value.email.isNullOrEmpty()

    override fun toString() = value.toString()
}
