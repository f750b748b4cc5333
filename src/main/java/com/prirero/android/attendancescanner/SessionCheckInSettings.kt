/*
 * Holds the session check-in settings that Jackson converts from the map given to
 * SessionCheckInRepository.start, with each property bound to its snake_case key by @JsonProperty.
 */
package com.prirero.android.attendancescanner

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * In the repository, scanQrCode and search decide which scanner tabs appear, metadataToSearchBy
 * lists the searched fields, and walkInsSessions holds the fp_ext_id values of sessions that
 * accept walk-ins.
 */
data class SessionCheckInSettings(
    @JsonProperty("scan_qr_code")
    val scanQrCode: Boolean = false,

    @JsonProperty("search")
    val search: Boolean = false,

    @JsonProperty("metadata_to_search_by")
    val metadataToSearchBy: List<String> = emptyList(),

    @JsonProperty("metadata_to_display")
    val metadataToDisplay: List<String> = emptyList(),

    @JsonProperty("walk_ins")
    val walkIns: Boolean = false,

    @JsonProperty("walk_ins_sessions")
    val walkInsSessions: List<String> = emptyList(),

    @JsonProperty("metadata_verification_screen")
    val metadataVerificationScreen: List<String> = emptyList(),

    @JsonProperty("checked_in_attendees")
    val checkedInAttendees: Boolean = false,

    @JsonProperty("metadata_to_display_checked_in_attendees")
    val metadataToDisplayCheckedInAttendees: List<String> = emptyList(),

    @JsonProperty("non_checked_in_attendees")
    val nonCheckedInAttendees: Boolean = false,

    @JsonProperty("metadata_to_display_non_checked_in_attendees")
    val metadataToDisplayNonCheckedInAttendees: List<String> = emptyList()
)
