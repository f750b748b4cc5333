/*
 * Holds location-step state: nullable locations data, its text, a loading flag and three display
 * toggles.
 */
package app.meeting.ui

import com.prirero.android.modules.meeting.data.MeetingLocationsData

data class LocationsState(
    val locationsData: MeetingLocationsData?,
    val locationText: String,
    val loading: Boolean,
    val showAll: Boolean,
    val showShowMoreButton: Boolean,
    val shouldShowLocations: Boolean,
)
