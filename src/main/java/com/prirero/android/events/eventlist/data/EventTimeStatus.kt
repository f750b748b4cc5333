package com.prirero.android.events.eventlist.data

/**
 * Where an event stands in time; header rows of the event list carry its key as their id.
 */
enum class EventTimeStatus {
    TESTING, CURRENT, UPCOMING, PAST, UNKNOWN;

    /** The header and category key: the lower-case name. */
    val key: String
        get() = name.lowercase()

    companion object {
        @JvmField
        val statuses: List<EventTimeStatus> = values().toList()
    }
}
