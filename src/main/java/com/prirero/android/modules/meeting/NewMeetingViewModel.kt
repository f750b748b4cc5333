package com.prirero.android.modules.meeting

import androidx.lifecycle.f1_2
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
import meetingstate.MeetingDateState
import meetingstate.MeetingDetailsState
import meetingstate.MeetingFormOptions
import meetingstate.MeetingInvitesState
import meetingstate.MeetingScreenState
import notification.InAppNotificationHelper
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import services.Services
import timber.log.d_2
import validation.EmailValidator
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class NewMeetingViewModel(
    stateHandle: f1_2,
    val inAppNotificationHelper: InAppNotificationHelper = Services.inAppNotificationHelper()
) : NavDocViewModel(stateHandle) {

    val repository = NewMeetingRepository(navDoc as MeetingNavDoc)
    val mutableSearchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = mutableSearchQuery.asStateFlow()
    var selectedStartTime: Long = repository.initialStartTime
    val mutableScreenState: MutableStateFlow<MeetingScreenState>
    val screenState: StateFlow<MeetingScreenState>

    init {
        // Taking the earlier of the preselected start and the rounded current time keeps a start
        // that is already in the past in range.
        val minStartTime = min(
            selectedStartTime,
            roundUpStartTime(
                DateTime.now(repository.timeZone).millis,
                repository.minStartTime,
                TimeUnit.SECONDS.toMillis(repository.timeSlotIntervalSeconds),
                true,
                repository.timeZone
            )
        )
        val timeZone = repository.timeZone
        val startDateTime = DateTime(selectedStartTime, timeZone)
        val startText = dateInMillisToText(selectedStartTime)
        val dateState = MeetingDateState(timeZone, minStartTime, selectedStartTime, startText, startDateTime)
        val invitesState = MeetingInvitesState(repository.searchEmailsOnServer, repository.allowExternalEmails)
        val formOptions = MeetingFormOptions(repository.supportsInternalNotes)
        mutableScreenState = MutableStateFlow(
            MeetingScreenState(date = dateState, options = formOptions, invites = invitesState)
        )

        screenState = combine(
            mutableScreenState,
            repository.recipients,
            repository.selectedRecipients,
            repository.durations,
            repository.locationsData
        ) { state, recipients, selectedRecipients, durations, locationsData ->
            val hasTitle = mutableScreenState.value.details.title.isNotEmpty()
            // Current flow values are read here instead of the lambda parameters; both describe
            // the same flows.
            val currentSelection = repository.selectedRecipients.value
            // Prospects without an e-mail address cannot be invited
            val recipientsValid = currentSelection.isNotEmpty() &&
                currentSelection.none { it.isProspect && !it.hasEmail }
            val hasLocation = mutableScreenState.value.location.customLocation.isNotEmpty() ||
                repository.locationsData.value.locations?.any { it.isSelected } == true
            val duration = mutableScreenState.value.date.selectedDuration?.meetingDuration ?: 0
            // selectedStartTime is a plain var, so changing it alone does not recompute canSave.
            val hasStartTime = selectedStartTime != 0L
            val canSave = hasTitle && recipientsValid && hasLocation && hasStartTime && duration != 0
            // This write re-emits into this same combine. StateFlow drops values equal to the
            // current one, so the loop settles once canSave no longer changes.
            mutableScreenState.update { it.copy(canSave = canSave) }

            // Only the first six entries are shown until the list is expanded
            var locations = locationsData.locations
            if (locations != null) {
                if (!state.location.showAll) {
                    locations = locations.take(6)
                }
            }
            val timeslots = locationsData.alternativeTimeslots?.let {
                if (!state.location.showAll) it.take(6) else it
            }
            // Counted on the full lists, before they are cut to six.
            val hasMore = (locationsData.locations?.size ?: 0) > 6 ||
                (locationsData.alternativeTimeslots?.size ?: 0) > 6

            val invites = state.invites.copy(recipients = recipients, selectedRecipients = selectedRecipients)
            val date = state.date.copy(durations = durations.map { it.toString() })
            val currentLocations = repository.locationsData.value
            val hasLocations = currentLocations.locations?.isNotEmpty() == true
            val noLocations = currentLocations.noLocations == true
            val hasTimeslots = currentLocations.alternativeTimeslots?.isNotEmpty() == true
            state.copy(
                date = date,
                location = state.location.copy(
                    locationsData = locationsData.copy(locations = locations, alternativeTimeslots = timeslots),
                    isLoading = false,
                    hasMore = hasMore,
                    hasResult = hasLocations || noLocations || hasTimeslots
                ),
                invites = invites
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            MeetingScreenState(date = MeetingDateState(repository.timeZone, minStartTime, selectedStartTime))
        )

        viewModelScope.launch {
            mutableScreenState.update { it.copy(isLoading = true) }
            val recipients = repository.loadRecipients()
            mutableScreenState.update {
                it.copy(isLoading = false, invites = it.invites.copy(recipients = recipients))
            }
        }

        // Durations disabled in the event's meeting settings are left out
        val durationsList: NavDoc = repository.navDoc.durationsList
        val meetingSettings = repository.eventRepository.getCurrentEvent().eventSettings["meetings"] as? Map<*, *>
        val allowedDurations = meetingSettings?.get("allowed-durations") as? Map<*, *>
        @Suppress("UNCHECKED_CAST")
        val durationEntries = durationsList.dataSource.source as? List<Map<String, Any?>>
        if (durationEntries != null) {
            val durationItems = durationEntries.mapNotNull { entry ->
                val disabled = if (allowedDurations != null) {
                    // Only an explicit false disables a duration. Durations missing from the map,
                    // or no settings at all, keep the entry.
                    allowedDurations[entry["duration"]?.toString()] == false
                } else {
                    false
                }
                if (!disabled) MeetingSuggestionItem(entry, durationsList.mustacheTemplates) else null
            }
            // This must run before the prefill below, which looks up the selected duration in this
            // list.
            repository.mutableDurations.update { durationItems }
        }

        mutableSearchQuery.debounce(500L).onEach { input ->
            val query = input.trim()
            if (query.length < 2) {
                repository.mutableRecipients.update { emptyList() }
            } else if (!EmailValidator.isValidEmail(query) || repository.searchEmailsOnServer) {
                if (query.length >= 2) {
                    repository.searchJob?.cancel()
                    // The search runs in the app scope, so it outlives this ViewModel. Only the
                    // next query cancels it.
                    repository.searchJob = Services.appScope.launch {
                        repository.searchOnServer(query)
                    }
                }
            } else if (repository.allowExternalEmails) {
                // The typed address is appended as a recipient. When external e-mails are not
                // allowed, nothing happens.
                val recipient = MeetingInviteRecipient(Recipient(query))
                repository.mutableRecipients.update { it.toMutableList().apply { add(recipient) } }
            }
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            // setLocations returns right after launching its own coroutine, so collectLatest does
            // not cancel an earlier location load.
            repository.selectedRecipients.collectLatest { setLocations() }
        }

        // Editing an existing meeting: prefill the form from its data
        val meetingData = repository.meetingData
        if (meetingData != null) {
            mutableScreenState.update { state ->
                val title = meetingData.title
                val internalNotes = meetingData.internalNotes
                var description = meetingData.description
                // A blank description falls back to the meeting's notes.
                if (description.isBlank()) {
                    description = null
                }
                if (description == null) {
                    description = meetingData.notes
                }
                val details = MeetingDetailsState(title, description, internalNotes)
                val duration = repository.durations.value.firstOrNull {
                    it.toString() == meetingData.duration.title
                }
                // Stored start times are in seconds; the form works in milliseconds.
                val dateTime = DateTime(meetingData.startTime * 1000, repository.timeZone)
                val dateText = dateInMillisToText(meetingData.startTime * 1000)
                state.copy(
                    details = details,
                    date = state.date.copy(dateText = dateText, dateTime = dateTime, selectedDuration = duration),
                    options = MeetingFormOptions(state.options.showInternalNotes, true),
                    location = state.location.copy(customLocation = meetingData.location ?: "")
                )
            }
            // Set after minStartTime was computed above, so the lower bound still comes from the
            // initial start time.
            selectedStartTime = meetingData.startTime * 1000

            val participants = meetingData.participants
                .map { MeetingInviteRecipient(NewMeetingRepository.recipientFromParticipant(it)) }
                .filter { !repository.isExcludedParticipant(it) }
            val externals = meetingData.externals.map { MeetingInviteRecipient(Recipient(it)) }
            val invited = participants + externals
            // Appended to any recipients already selected, not replacing them.
            repository.mutableSelectedRecipients.update { it.toMutableList().apply { addAll(invited) } }
            repository.selectedLocationId = meetingData.meetingLocation
        }
    }

    fun meetingParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        // Duration comes from mutableScreenState, while the other fields come from screenState.
        val duration = mutableScreenState.value.date.selectedDuration?.meetingDuration ?: 0
        params["title"] = screenState.value.details.title
        val locationId = screenState.value.location.locationsData?.locations
            ?.firstOrNull { it.isSelected }
            ?.id
        // A selected location id and a custom location are mutually exclusive. The one not used is
        // sent as an empty string.
        if (!locationId.isNullOrEmpty()) {
            params["meeting_location"] = locationId
            params["location"] = ""
        } else {
            params["meeting_location"] = ""
            params["location"] = screenState.value.location.customLocation
        }
        val participants = screenState.value.invites.selectedRecipients
            ?.filter { !it.isExternalEmail }
            ?.map { it.value.id }
        params["participants"] = participants ?: emptyList<Any>()
        val externals = screenState.value.invites.selectedRecipients
            ?.filter { it.isExternalEmail }
            ?.map { it.value.email }
        params["externals"] = externals ?: emptyList<Any>()
        // The server expects seconds.
        params["start_ts"] = selectedStartTime / 1000
        params["duration"] = duration
        // With internal notes, description and internal notes are sent separately; otherwise the
        // description is sent as notes.
        if (repository.supportsInternalNotes) {
            params["description"] = screenState.value.details.description
            params["internal_notes"] = screenState.value.details.internalNotes
        } else {
            params["notes"] = screenState.value.details.description
        }
        return params
    }

    fun dateInMillisToText(millis: Long): String =
        DateTimeFormat.forPattern("EEE dd MMMM HH:mm").print(DateTime(millis, repository.timeZone))

    fun deleteMeeting() {
        mutableScreenState.update { it.copy(isLoading = true, isFinished = false) }
        viewModelScope.launch {
            val result = repository.deleteMeeting()
            // isFinished becomes true on failure as well; only the notification differs.
            mutableScreenState.update { it.copy(isLoading = false, isFinished = true) }
            if (result.isFailure) {
                d_2.c(result.exceptionOrNull())
                inAppNotificationHelper.showError(
                    Services.translations().translate("newmeeting_nav.delete_callback.error")
                )
                return@launch
            }
            inAppNotificationHelper.showSuccess(
                Services.translations().translate("newmeeting_nav.delete_callback.success")
            )
        }
    }

    fun setLocations() {
        val hasRecipients = repository.selectedRecipients.value.isNotEmpty()
        val hasStartTime = selectedStartTime != 0L
        val duration = mutableScreenState.value.date.selectedDuration?.meetingDuration ?: 0
        // Without a duration, start time and recipients, no load is started and the custom
        // location is cleared.
        if (duration == 0 || !hasStartTime || !hasRecipients) {
            mutableScreenState.update {
                it.copy(location = it.location.copy(customLocation = "", isLoading = false))
            }
            return
        }
        mutableScreenState.update { it.copy(location = it.location.copy(isLoading = true)) }
        val selectedDuration = mutableScreenState.value.date.selectedDuration?.meetingDuration ?: 0
        viewModelScope.launch {
            repository.loadLocations(selectedStartTime, selectedDuration)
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
            // A zero interval would mean dividing by zero below. minStartTime is returned as it
            // is, without comparing it to now.
            if (interval == 0L) {
                return minStartTime
            }
            val sameDay = DateTime(now, timeZone).withTimeAtStartOfDay() ==
                DateTime(minStartTime, timeZone).withTimeAtStartOfDay()
            // On a different day with no clamping, minStartTime is ignored and only now is
            // rounded.
            val base = if (clampToMinimum || sameDay) max(minStartTime, now) else now
            val step = interval.toDouble()
            // Boundaries are multiples of interval counted from the epoch, not from local
            // midnight. For example, base 1000 and interval 300 give ceil(3.33) = 4, so 1200; a
            // base already on a boundary is returned unchanged.
            return (ceil(base / step) * step).toLong()
        }
    }
}
