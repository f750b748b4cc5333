/*
 * Jackson-mapped meeting duration with an optional title that defaults to empty.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonProperty

data class DurationMeeting(
    @JsonProperty("duration") val value: Int,
    @JsonProperty("title") val title: String = ""
)
