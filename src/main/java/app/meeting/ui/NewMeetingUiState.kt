/*
 * Immutable snapshot of the new-meeting screen: a loading flag, button enablement and nested
 * sub-states for texts, schedule, settings, location, recipients and events. Only
 * dateAndDurationState has no default and must always be supplied. copyWith lets Java code get
 * Kotlin's copy-with-defaults behaviour through a bitmask.
 */
package app.meeting.ui

import text.StringTable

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
) {
    // For example, mask 510 (every bit set except bit 0) returns state with only isLoading
    // replaced. A cleared bit applies !! to the matching nullable argument, so with mask 0 all six
    // object arguments must be non-null or a NullPointerException is thrown. Bits above bit 8 are
    // ignored.
    companion object {
        /** copy for Java callers: each set bit of mask (bit 0 = isLoading ... bit 8 = events) keeps that field of state. */
        @JvmStatic
        fun copyWith(
            state: NewMeetingUiState, isLoading: Boolean, createButtonEnabled: Boolean, editButtonEnabled: Boolean,
            openTextsState: OpenTextsState?, dateAndDurationState: DateAndDurationState?, generalSettingsState: MeetingFormState?,
            locationState: LocationsState?, recipientsState: InviteesState?, events: List<NamedSpec>?, mask: Int,
        ): NewMeetingUiState = state.copy(
            isLoading = if (mask and 1 != 0) state.isLoading else isLoading,
            createButtonEnabled = if (mask and 2 != 0) state.createButtonEnabled else createButtonEnabled,
            editButtonEnabled = if (mask and 4 != 0) state.editButtonEnabled else editButtonEnabled,
            openTextsState = if (mask and 8 != 0) state.openTextsState else openTextsState!!,
            dateAndDurationState = if (mask and 16 != 0) state.dateAndDurationState else dateAndDurationState!!,
            generalSettingsState = if (mask and 32 != 0) state.generalSettingsState else generalSettingsState!!,
            locationState = if (mask and 64 != 0) state.locationState else locationState!!,
            recipientsState = if (mask and 128 != 0) state.recipientsState else recipientsState!!,
            events = if (mask and 256 != 0) state.events else events!!,
        )
    }
}
