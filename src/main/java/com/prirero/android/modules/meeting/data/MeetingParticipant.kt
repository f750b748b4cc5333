/*
 * Holds one meeting participant read from JSON, mapping snake_case keys onto properties; note that
 * "first_name" fills the property called name, not firstName.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON fields are skipped rather than failing deserialization, so extra keys in the
 * payload do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingParticipant(
    @param:JsonProperty("id") val id: String = "",
    @param:JsonProperty("first_name") val name: String = "",
    @param:JsonProperty("last_name") val lastName: String = "",
    @param:JsonProperty("full_name") val fullName: String = "",
    @param:JsonProperty("company") val company: String = "",
    @param:JsonProperty("image_url") val imageUrl: String = "",
    @param:JsonProperty("position") val position: String = ""
)
