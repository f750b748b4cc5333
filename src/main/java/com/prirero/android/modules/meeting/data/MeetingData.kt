/*
 * Holds one meeting as read from JSON by Jackson. Each property is bound to a snake_case key
 * through @JsonProperty, so the Kotlin names can differ from the wire names, as with _id mapped to
 * meetingId.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys in the incoming JSON are skipped instead of making deserialization fail. Duration,
 * startTime, startTs and timestamp have no Kotlin default, while the string and list properties
 * fall back to empty values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingData(
        @JsonProperty("_id")
        val meetingId: String = "",
        @JsonProperty("duration")
        val duration: DurationMeeting,
        @JsonProperty("location")
        val location: String? = "",
        @JsonProperty("meeting_location")
        val meetingLocation: String? = "",
        @Deprecated(
                message = "Kept for legacy. Use meetingDescription",
                replaceWith = ReplaceWith("meetingDescription")
        )
        @JsonProperty("notes")
        val notes: String = "",
        @JsonProperty("description")
        val description: String = "",
        @JsonProperty("internal_notes")
        val internalNotes: String = "",
        @JsonProperty("title")
        val title: String = "",
        @JsonProperty("start_time")
        val startTime: Long,
        @JsonProperty("start_ts")
        val startTs: Long,
        @JsonProperty("participants")
        val participants: List<Map<String, Any>> = arrayListOf(),
        @JsonProperty("externals")
        val externals: MutableList<String> = arrayListOf(),
        @JsonProperty("timestamp")
        val timestamp: Int
)
