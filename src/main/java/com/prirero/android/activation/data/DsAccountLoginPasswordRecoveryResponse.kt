/*
 * Holds the JSON "ok" flag from a password recovery response, which defaults to false.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty
import text.StringTable

data class DsAccountLoginPasswordRecoveryResponse(
    @JsonProperty("ok")
    val ok: Boolean = false

) {
    override fun toString(): String = "${StringTable.a(360)}$ok)"
}
