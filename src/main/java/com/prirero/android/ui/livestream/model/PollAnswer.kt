/*
 * One poll answer as Jackson reads it: id and text, with zero votes and not correct by default.
 */
package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonProperty

data class PollAnswer(
    @JsonProperty("id") val id: String,
    @JsonProperty("text") val text: String,
    @JsonProperty("votes") val votes: Int = 0,
    @JsonProperty("correct") val isCorrect: Boolean = false
)
