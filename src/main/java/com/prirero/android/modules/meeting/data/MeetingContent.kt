/*
 * Holds a Jackson-bound meeting payload as BlockContent. Duration, startTime, endTime and
 * timestamp have no Kotlin defaults. Text fields and participants fall back to empty values.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingContent(
        @JsonProperty("duration") val duration: Int,
        @JsonProperty("inviter") val inviter: String = "",
        @JsonProperty("location") val location: String = "",
        @JsonProperty("meeting_location") val meetingLocation: Any? = null,
        @JsonProperty("notes") val notes: String = "",
        @JsonProperty("title") val title: String = "",
        @JsonProperty("status") var status: String = "",
        @JsonProperty("start_time") val startTime: Long,
        @JsonProperty("end_time") val endTime: Long,
        @JsonProperty("participants") val participants: List<MeetingParticipant> = arrayListOf(),
        @JsonProperty("timestamp") val timestamp: Int,
        @JsonProperty("owner") private val owner: String = ""
) : BlockContent()
