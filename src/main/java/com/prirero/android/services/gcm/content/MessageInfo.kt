/*
 * Serializable data holder for a push message's nullable title and mutable body; toString appends
 * both fields after a prefix string.
 */
package com.prirero.android.services.gcm.content

import ef.aa_2
import java.io.Serializable

data class MessageInfo(val title: String?, var body: String?) : Serializable {
    override fun toString(): String {
        return aa_2.a(3939) + title + ", body=" + body + ')'
    }

    companion object {
        private const val serialVersionUID = -3942307456795557883L
    }
}
