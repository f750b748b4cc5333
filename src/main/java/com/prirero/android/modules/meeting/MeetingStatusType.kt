package com.prirero.android.modules.meeting

/** A meeting's state as the block shows it, with the raw server statuses that map to each. */
enum class MeetingStatusType(val value: List<String>) {
    ACCEPTED(listOf("accepted")),
    CANCELLED(listOf("cancelled", "canceled", "declined")),
    UNKNOWN(emptyList())
}
