package app.meeting.ui

import text.StringTable

/**
 * dateAndDurationState has no default, so every construction must supply it.
 */
data class NewMeetingUiState(
    val isLoading: Boolean = false,
    val createButtonEnabled: Boolean = false,
    val editButtonEnabled: Boolean = true,
    val openTextsState: OpenTextsState = StringTable.lookup(83).let { OpenTextsState(it, it, it) },
    val dateAndDurationState: DateAndDurationState,
    val generalSettingsState: MeetingFormState = MeetingFormState(false, false),
    val locationState: LocationsState = LocationsState(null, "", false, false, false, false),
    val recipientsState: InviteesState = InviteesState(),
    val events: List<NamedSpec> = listOf(),
)
