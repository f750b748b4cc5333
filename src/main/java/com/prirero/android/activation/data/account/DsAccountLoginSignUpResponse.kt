/*
 * Maps the JSON "ok" field of a reply; the Kotlin default is false.
 */
package com.prirero.android.activation.data.account

import com.fasterxml.jackson.annotation.JsonProperty

data class DsAccountLoginSignUpResponse(
    @JsonProperty("ok")
    val ok: Boolean = false
)
