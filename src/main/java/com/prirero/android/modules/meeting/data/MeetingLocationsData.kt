/*
 * Groups locations and alternative timeslots. Every property is a var, and all but
 * isCustomLocationEnabled start as null.
 */
package com.prirero.android.modules.meeting.data

data class MeetingLocationsData(
        var locations: MutableList<MeetingLocation>? = null,
        var alternativeTimeslots: MutableList<String>? = null,
        var noLocations: Boolean? = null,
        var isCustomLocationEnabled: Boolean
)
