/*
 * Builds and maintains the state of a meeting creation and editing form. The `init` block seeds a
 * `MutableStateFlow` and loads participants and allowed durations. It also wires debounced invitee
 * search and re-requests locations whenever the invitees change. `screenState` merges the mutable
 * form state with four repository flows and derives the visible locations and the create-button
 * flag from them. `meetingParams` later flattens that state into a request map.
 * `selectedStartTime` is a plain field shared by the combine lambda, `setLocations` and
 * `meetingParams`, so it is only seen when one of those runs.
 */
package com.prirero.android.modules.meeting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.meeting.data.MeetingInviteRecipient
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.modules.meeting.data.MeetingSuggestionItem
import navigation.NavDocViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.branding.ViewUtils.Companion.isValidEmail
import app.i18n.NotificationHelper
import app.meeting.ui.DateAndDurationState
import app.meeting.ui.InviteesState
import app.meeting.ui.MeetingFormState
import app.meeting.ui.NewMeetingUiState
import app.meeting.ui.OpenTextsState
import app.services.AppContainer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class NewMeetingViewModel(
    stateHandle: SavedStateHandle,
    @JvmField val inAppNotificationHelper: NotificationHelper = AppContainer.notificationHelperProvider()
) : NavDocViewModel(stateHandle) {

    /**
     * The nav doc is cast unconditionally, so this view model only works with a `MeetingNavDoc`;
     * any other type throws during construction.
     */
    val repository = NewMeetingRepository(navDoc as MeetingNavDoc)
    val mutableSearchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = mutableSearchQuery.asStateFlow()
    /**
     * Held in milliseconds and overwritten in edit mode from the meeting's seconds-based start
     * time. A value of 0 counts as "no start time" wherever it is checked.
     */
    var selectedStartTime: Long = repository.startTimeMillis
    @JvmField val mutableScreenState: MutableStateFlow<NewMeetingUiState>
    val screenState: StateFlow<NewMeetingUiState>

    init {
        // The earliest pickable start is the smaller of the preset start and the next interval
        // boundary after now. The interval arrives in seconds and is converted to milliseconds
        // first, so 900 seconds becomes 900000.
        val minStartTime = min(
            selectedStartTime,
            roundUpStartTime(
                DateTime.now(repository.timeZone).millis,
                repository.defaultStartMillis,
                TimeUnit.SECONDS.toMillis(repository.timeIntervalSeconds.toLong()),
                true,
                repository.timeZone
            )
        )
        val timeZone = repository.timeZone
        val startDateTime = DateTime(selectedStartTime, timeZone)
        val startText = dateInMillisToText(selectedStartTime)
        val dateState = DateAndDurationState(timeZone, minStartTime, selectedStartTime, startText, startDateTime)
        val invitesState = InviteesState(repository.navDoc.isSearchOnDemand, repository.allowExternalInvitees)
        val formOptions = MeetingFormState(repository.meetingsV4, false)
        mutableScreenState = MutableStateFlow(
            NewMeetingUiState(dateAndDurationState = dateState, generalSettingsState = formOptions, recipientsState = invitesState)
        )

        // Any emission from the mutable state or the four repository flows recomputes the full UI
        // state. The validity checks read `.value` fields rather than the lambda arguments.
        screenState = combine(
            mutableScreenState,
            repository.participants,
            repository.invitees,
            repository.durations,
            repository.locations
        ) { state, recipients, selectedRecipients, durations, locationsData ->
            val hasTitle = mutableScreenState.value.openTextsState.meetingTitle.isNotEmpty()
            val currentSelection = repository.invitees.value
            // Prospects without an e-mail address cannot be invited
            val recipientsValid = currentSelection.isNotEmpty() &&
                currentSelection.none { it.isProspect && !it.hasEmail }
            val hasLocation = mutableScreenState.value.locationState.locationText.isNotEmpty() ||
                repository.locations.value.locations?.any { it.isSelected } == true
            // With no duration chosen this is 0, which keeps the create button disabled.
            val duration = mutableScreenState.value.dateAndDurationState.selectedItem?.meetingDuration ?: 0
            val hasStartTime = selectedStartTime != 0L
            val canSave = hasTitle && recipientsValid && hasLocation && hasStartTime && duration != 0
            // Writing back into `mutableScreenState` from inside its own combine re-triggers this
            // lambda. `StateFlow` drops equal values, so this settles once the flag stops
            // changing.
            mutableScreenState.update { it.copy(createButtonEnabled = canSave) }

            // Only the first six entries are shown until the list is expanded
            var locations = locationsData.locations
            if (locations != null) {
                if (!state.locationState.showAll) {
                    locations = locations.take(6).toMutableList()
                }
            }
            val timeslots = locationsData.alternativeTimeslots?.let {
                if (!state.locationState.showAll) it.take(6) else it
            }
            // "Show more" is decided from the unfiltered lists. For example, 8 locations with
            // `showAll` off display 6 and still set `hasMore`.
            val hasMore = (locationsData.locations?.size ?: 0) > 6 ||
                (locationsData.alternativeTimeslots?.size ?: 0) > 6

            val invites = state.recipientsState.copy(recipientOptions = recipients.toMutableList(), selectedRecipients = selectedRecipients)
            val date = state.dateAndDurationState.copy(durationSuggestions = durations)
            val currentLocations = repository.locations.value
            val hasLocations = currentLocations.locations?.isNotEmpty() == true
            val noLocations = currentLocations.noLocations == true
            val hasTimeslots = currentLocations.alternativeTimeslots?.isNotEmpty() == true
            // Every recomputation also clears the location `loading` flag, so the spinner set by
            // `setLocations` ends when the repository publishes new location data.
            state.copy(
                dateAndDurationState = date,
                locationState = state.locationState.copy(
                    locationsData = locationsData.copy(locations = locations, alternativeTimeslots = timeslots?.toMutableList()),
                    loading = false,
                    showShowMoreButton = hasMore,
                    shouldShowLocations = hasLocations || noLocations || hasTimeslots
                ),
                recipientsState = invites
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            NewMeetingUiState(dateAndDurationState = DateAndDurationState(repository.timeZone, minStartTime, selectedStartTime))
        )

        // The participant list is loaded once at startup. If `loadParticipants` returns null,
        // `recipientOptions` becomes null rather than empty.
        viewModelScope.launch {
            mutableScreenState.update { it.copy(isLoading = true) }
            val recipients = repository.loadParticipants()
            mutableScreenState.update {
                it.copy(isLoading = false, recipientsState = it.recipientsState.copy(recipientOptions = recipients?.toMutableList()))
            }
        }

        // Durations disabled in the event's meeting settings are left out
        val durationsList: NavDoc = repository.navDoc.durationsList
        // The event setting is expected to be a nested map under "meetings" then
        // "allowed-durations". If either level is missing or has another type, `allowedDurations`
        // is null and no duration is filtered out.
        val meetingSettings = AppContainer.domainManagerProvider().activeEvent.eventSettings["meetings"] as? Map<*, *>
        val allowedDurations = meetingSettings?.get("allowed-durations") as? Map<*, *>
        @Suppress("UNCHECKED_CAST")
        val durationEntries = durationsList.dataSource.source as? List<Map<String, Any>>
        if (durationEntries != null) {
            val durationItems = durationEntries.mapNotNull { entry ->
                val disabled = if (allowedDurations != null) {
                    // Keys are duration strings, and only an explicit `false` disables an entry.
                    // With {"30": false, "60": true}, the 30 entry is dropped, while a duration
                    // missing from the map is kept.
                    allowedDurations[entry["duration"]?.toString()] == false
                } else {
                    false
                }
                if (!disabled) MeetingSuggestionItem(entry, durationsList.mustacheTemplates) else null
            }
            // This list is replaced before edit prefill runs below, which looks up the meeting's
            // duration in it.
            repository.mutableDurations.update { durationItems }
        }

        // Typing is debounced by 500 ms and trimmed. Fewer than 2 characters clears the
        // suggestions.
        mutableSearchQuery.debounce(500L).onEach { input ->
            val query = input.trim()
            if (query.length < 2) {
                repository._participants.update { emptyList() }
            } else if (!query.isValidEmail() || repository.navDoc.isSearchOnDemand) {
                if (query.length >= 2) {
                    // The previous search is cancelled so that only the latest query's results
                    // arrive. The job runs in `AppContainer.scope`, not `viewModelScope`, so
                    // clearing the view model does not cancel it.
                    repository.loadJob?.cancel()
                    repository.loadJob = AppContainer.scope.launch {
                        repository.performSearchOnServer(query)
                    }
                }
            } else if (repository.allowExternalInvitees) {
                val recipient = MeetingInviteRecipient(Recipient(query))
                repository._participants.update { it.toMutableList().apply { add(recipient) } }
            }
        }.launchIn(viewModelScope)

        // `collectLatest` calls `setLocations` for the current invitees and after every change,
        // including the prefill below.
        viewModelScope.launch {
            repository.invitees.collectLatest { setLocations() }
        }

        // Editing an existing meeting: prefill the form from its data
        val meetingData = repository.meetingData
        if (meetingData != null) {
            mutableScreenState.update { state ->
                val title = meetingData.title
                val internalNotes = meetingData.internalNotes
                var description: String? = meetingData.description
                // A blank description is treated as missing and replaced by the older notes field.
                if (description.isNullOrBlank()) {
                    description = null
                }
                if (description == null) {
                    description = meetingData.notes
                }
                val details = OpenTextsState(title, description, internalNotes)
                // The duration is matched by comparing each suggestion's `toString` with the
                // stored duration title. If nothing matches, `selectedItem` is null and the form
                // has no duration.
                val duration = repository.durations.value.firstOrNull {
                    it.toString() == meetingData.duration.title
                }
                // Meeting timestamps are in seconds and multiplied by 1000 for Joda and for
                // `selectedStartTime`.
                val dateTime = DateTime(meetingData.startTime * 1000, repository.timeZone)
                val dateText = dateInMillisToText(meetingData.startTime * 1000)
                state.copy(
                    openTextsState = details,
                    dateAndDurationState = state.dateAndDurationState.copy(datePickerText = dateText, datePicked = dateTime, selectedItem = duration),
                    generalSettingsState = MeetingFormState(state.generalSettingsState.isEditable, true),
                    locationState = state.locationState.copy(locationText = meetingData.location ?: "")
                )
            }
            selectedStartTime = meetingData.startTime * 1000

            val participants = meetingData.participants
                .map { MeetingInviteRecipient(NewMeetingRepository.parseRecipient(it)) }
                .filter { !repository.isRecipientAllowed(it) }
            val externals = meetingData.externals.map { MeetingInviteRecipient(Recipient(it)) }
            val invited = participants + externals
            // Prefilled invitees are appended to whatever is already selected. This emission
            // drives `setLocations` through the collector above.
            repository._invitees.update { it.toMutableList().apply { addAll(invited) } }
            repository.selectedLocationId = meetingData.meetingLocation
        }
    }

    /**
     * Builds the save request from the combined state, except that duration is read from the
     * mutable state.
     */
    fun meetingParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        val duration = mutableScreenState.value.dateAndDurationState.selectedItem?.meetingDuration ?: 0
        params["title"] = screenState.value.openTextsState.meetingTitle
        val locationId = screenState.value.locationState.locationsData?.locations
            ?.firstOrNull { it.isSelected }
            ?.id
        // A selected suggested location wins and sends an empty free-text location. Otherwise the
        // typed text is sent with an empty location id.
        if (!locationId.isNullOrEmpty()) {
            params["meeting_location"] = locationId
            params["location"] = ""
        } else {
            params["meeting_location"] = ""
            params["location"] = screenState.value.locationState.locationText
        }
        // Selected recipients are split by `isExternalEmail`: internal ones are sent as ids under
        // "participants", external ones as emails under "externals". A null selection sends empty
        // lists.
        val participants = screenState.value.recipientsState.selectedRecipients
            ?.filter { !it.isExternalEmail }
            ?.map { it.value.id }
        params["participants"] = participants ?: emptyList<Any>()
        val externals = screenState.value.recipientsState.selectedRecipients
            ?.filter { it.isExternalEmail }
            ?.map { it.value.email }
        params["externals"] = externals ?: emptyList<Any>()
        // The server receives the start time in seconds, so the milliseconds are divided by 1000
        // with integer truncation.
        params["start_ts"] = selectedStartTime / 1000
        params["duration"] = duration
        // `meetingsV4` forms send "description" and "internal_notes". Other forms send the
        // description under "notes" and drop internal notes.
        if (repository.meetingsV4) {
            params["description"] = screenState.value.openTextsState.description
            params["internal_notes"] = screenState.value.openTextsState.internalNotes
        } else {
            params["notes"] = screenState.value.openTextsState.description
        }
        return params
    }

    /**
     * Formats the time in the repository time zone as abbreviated weekday, two-digit day, full
     * month name and 24-hour time, using the default locale.
     */
    fun dateInMillisToText(millis: Long): String =
        DateTimeFormat.forPattern("EEE dd MMMM HH:mm").print(DateTime(millis, repository.timeZone))

    fun deleteMeeting() {
        // Loading is shown and the delete button disabled until the repository call returns.
        mutableScreenState.update { it.copy(isLoading = true, editButtonEnabled = false) }
        viewModelScope.launch {
            val result = repository.deleteMeeting()
            // The delete button is enabled again on failure as well; only the notification differs.
            mutableScreenState.update { it.copy(isLoading = false, editButtonEnabled = true) }
            if (result.isFailure) {
                Timber.e(result.exceptionOrNull())
                inAppNotificationHelper.showError(
                    AppContainer.userSessionServiceProvider().translate("newmeeting_nav.delete_callback.error")
                )
                return@launch
            }
            inAppNotificationHelper.showSuccess(
                AppContainer.userSessionServiceProvider().translate("newmeeting_nav.delete_callback.success")
            )
        }
    }

    /**
     * Suggested locations need a duration, a start time and at least one invitee. If any is
     * missing, the typed location text is cleared and loading stops.
     */
    fun setLocations() {
        val hasRecipients = repository.invitees.value.isNotEmpty()
        val hasStartTime = selectedStartTime != 0L
        val duration = mutableScreenState.value.dateAndDurationState.selectedItem?.meetingDuration ?: 0
        if (duration == 0 || !hasStartTime || !hasRecipients) {
            mutableScreenState.update {
                it.copy(locationState = it.locationState.copy(locationText = "", loading = false))
            }
            return
        }
        mutableScreenState.update { it.copy(locationState = it.locationState.copy(loading = true)) }
        val selectedDuration = mutableScreenState.value.dateAndDurationState.selectedItem?.meetingDuration ?: 0
        viewModelScope.launch {
            // The repository call publishes into `repository.locations`; the combine above then
            // clears `loading`.
            repository.loadPossibleLocations(selectedStartTime, selectedDuration)
        }
    }

    companion object {
        // Rounds the start time up to the next slot boundary, not earlier than minStartTime
        // when requested or when both fall on the same day
        @JvmStatic
        fun roundUpStartTime(
            now: Long,
            minStartTime: Long,
            interval: Long,
            clampToMinimum: Boolean,
            timeZone: DateTimeZone
        ): Long {
            // An interval of 0 would divide by zero, so the minimum is returned unchanged.
            if (interval == 0L) {
                return minStartTime
            }
            val sameDay = DateTime(now, timeZone).withTimeAtStartOfDay() ==
                DateTime(minStartTime, timeZone).withTimeAtStartOfDay()
            // Rounding is to multiples of the interval since the epoch, not to local clock
            // boundaries. With `now` = 1000000, `minStartTime` = 500000 and interval 900000 on the
            // same day, the base is 1000000; 1000000 / 900000 rounds up to 2, giving 1800000.
            val base = if (clampToMinimum || sameDay) max(minStartTime, now) else now
            val step = interval.toDouble()
            return (ceil(base / step) * step).toLong()
        }
    }
}
