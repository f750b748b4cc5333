/*
 * Maps the JSON "error" field (nullable) and "token" field (default empty).
 */
package com.prirero.android.activation.data.account

import com.fasterxml.jackson.annotation.JsonProperty

data class DsInvitationTokenResponse(
    @JsonProperty("error")
    val error: String? = null,
    @JsonProperty("token")
    val token: String = ""
)
