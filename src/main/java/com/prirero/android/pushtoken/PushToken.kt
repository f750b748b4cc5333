/*
 * Holds the push token id that the register endpoint returns, read from the JSON field
 * "pushTokenId".
 */
package com.prirero.android.pushtoken

import com.fasterxml.jackson.annotation.JsonProperty

data class PushToken(
    @JsonProperty("pushTokenId") val pushTokenId: String = ""
)
