/*
 * Holds the numeric score parsed from the JSON "score" field, which defaults to 0.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty
import text.StringTable

data class DsAccountLoginPasswordCheckResponse(
    @JsonProperty("score")
    var score: Int = 0

) {
    override fun toString(): String = "${StringTable.a(7091)}$score)"
}
