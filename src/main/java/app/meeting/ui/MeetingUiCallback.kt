/*
 * Routes the single-argument events of the new-meeting screen to one branch chosen by kind: a
 * tapped bar action, a picked invitee, location, date or duration, and typed texts. Each branch
 * casts its argument to the type it expects, so an argument of another type throws. Most branches
 * change the view model's mutableScreenState or the repository's state flows through updateAndGet.
 * The edit and prospect branches run app scripts, the date branch queues a screen event and the
 * duration branch reloads locations.
 */
package app.meeting.ui

import android.text.TextUtils
import android.text.format.DateUtils
import app.services.AppContainer
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.modules.meeting.NewMeetingFragment
import com.prirero.android.modules.meeting.NewMeetingViewModel
import com.prirero.android.modules.meeting.data.MeetingInviteRecipient
import com.prirero.android.modules.meeting.data.MeetingLocation
import com.prirero.android.modules.meeting.data.MeetingLocationsData
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import kotlinx.coroutines.flow.updateAndGet
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * Single-argument callbacks of the new-meeting screen, selected by [kind].
 */
class MeetingUiCallback(private val fragment: NewMeetingFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // Bar actions other than edit_meeting are ignored.
                val clickedAction = p as NavigationBarAction
                if (clickedAction.actionKey == "edit_meeting") {
                    val vm = fragment.viewModel
                    // first throws when the navDoc has no edit_meeting action, and the cast
                    // requires navDoc to be a MeetingNavDoc.
                    val meetingEditNavAction = (vm.navDoc as MeetingNavDoc).navigationBarActions.first {
                        it.actionKey == "edit_meeting"
                    }
                    if (!TextUtils.isEmpty(meetingEditNavAction.getPath())) {
                        // Values from meetingParams are merged over the action's own params and
                        // win on equal keys. When the action has no params, params stays null and
                        // the screen values are not added.
                        meetingEditNavAction.params = meetingEditNavAction.params?.toMutableMap()?.also { it.putAll(vm.meetingParams()) }
                        vm.mutableScreenState.updateAndGet { it.copy(isLoading = true, createButtonEnabled = false) }
                        val successCallback = SaveSuccessAction(vm, 1)
                        val errorCallback = SaveErrorAction(vm, 1)
                        AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(
                            meetingEditNavAction, successCallback, CallbackWrapper(0, errorCallback)
                        )
                    }
                }
            }
            1 -> {
                val selectedRecipient = p as MeetingInviteRecipient
                with(fragment.viewModel) {
                    // The recipient is added only when the repository neither allows it nor marks
                    // it as new. Adding one also empties the participants list, and the search
                    // query is cleared either way.
                    if (!repository.isRecipientAllowed(selectedRecipient) && !repository.isNewRecipient(selectedRecipient)) {
                        repository.inviteesState.updateAndGet { current -> current.toMutableList().apply { add(selectedRecipient) } }
                        repository.participantsState.updateAndGet { emptyList() }
                    }
                    mutableSearchQuery.updateAndGet { "" }
                }
            }
            2 -> {
                val selectedLocation = p as MeetingLocation
                with(fragment.viewModel) {
                    // Selecting the already selected location clears the selection
                    repository.selectedLocationId = if (repository.selectedLocationId == selectedLocation.id) null else selectedLocation.id
                    repository.locationsState.updateAndGet { current ->
                        current.copy(locations = current.locations?.map { it.copy(isSelected = it.id == repository.selectedLocationId) }?.toMutableList())
                    }
                    // Picking a listed location clears any typed custom location text.
                    mutableScreenState.updateAndGet { it.copy(locationState = it.locationState.copy(locationText = "")) }
                }
            }
            3 -> {
                val removedRecipient = p as MeetingInviteRecipient
                with(fragment.viewModel) {
                    // remove drops the first equal recipient, and a recipient not in the list
                    // leaves the list unchanged.
                    repository.inviteesState.updateAndGet { current -> current.toMutableList().apply { remove(removedRecipient) } }
                    // Removing the last invitee replaces the location data with a fresh value. Its
                    // custom-location flag follows allowExternalInvitees.
                    if (repository.inviteesState.value.isEmpty()) {
                        repository.locationsState.updateAndGet {
                            MeetingLocationsData(isCustomLocationEnabled = repository.allowExternalInvitees)
                        }
                    }
                }
            }
            4 -> {
                val uiTimeSlotId = p as String?
                val createOrEditProspect = fragment.viewModel.repository.navDoc.actions.createOrEditProspect
                // A null slot id sets params to null instead of keeping the previous id.
                createOrEditProspect.params = uiTimeSlotId?.let { mapOf("id" to it) }
                // The script runs without callbacks, so nothing here reacts to its outcome.
                AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(createOrEditProspect)
            }
            5 -> {
                val newSearchQuery = p as String
                fragment.viewModel.mutableSearchQuery.updateAndGet { newSearchQuery }
            }
            6 -> {
                val selectedDate = p as DateTime
                with(fragment.viewModel) {
                    val timeMillis = when {
                        // For today, the current time in the repository's time zone is used. For
                        // any other day, the picked value's own time is used.
                        DateUtils.isToday(selectedDate.millis) -> DateTime.now(repository.timeZone).millis
                        else -> selectedDate.millis
                    }
                    val intervalSeconds = repository.timeIntervalSeconds
                    // The aligned start is computed but its result is not used
                    DateTime(
                        NewMeetingViewModel.roundUpStartTime(
                            timeMillis,
                            repository.defaultStartMillis,
                            TimeUnit.SECONDS.toMillis(intervalSeconds.toLong()),
                            false,
                            repository.timeZone
                        ),
                        repository.timeZone
                    )
                    // The queued layout event takes its hour and minute from selectedStartTime,
                    // not from the picked date. Its length in minutes comes from the interval:
                    // 1800 seconds gives 30.
                    val startDateTime = DateTime(selectedStartTime, repository.timeZone)
                    mutableScreenState.updateAndGet { state ->
                        val events = state.events.toMutableList()
                        events.add(
                            LayoutSpec(startDateTime.hourOfDay, startDateTime.minuteOfHour, intervalSeconds / 60)
                        )
                        // The picked date and the queued event are stored in one state update.
                        state.copy(
                            events = events,
                            dateAndDurationState = state.dateAndDurationState.copy(datePicked = selectedDate)
                        )
                    }
                }
            }
            7 -> {
                val selectedMeetingSlotId = p as Int
                with(fragment.viewModel) {
                    // The argument is used as a key or index into durations. The chosen item is
                    // stored before setLocations runs, so the reload sees it.
                    val selectedMeetingSlotItem = repository.durations.value[selectedMeetingSlotId]
                    mutableScreenState.updateAndGet { it.copy(dateAndDurationState = it.dateAndDurationState.copy(selectedItem = selectedMeetingSlotItem)) }
                    setLocations()
                }
            }
            8 -> {
                val enteredText = p as String
                with(fragment.viewModel) {
                    // Only non-blank text clears the chosen location and unselects every listed
                    // one. Blank text just replaces the stored text.
                    if (enteredText.isNotBlank()) {
                        with(repository) {
                            selectedLocationId = null
                            // The custom-location flag is reset from allowExternalInvitees in the
                            // same update.
                            locationsState.updateAndGet { current ->
                                current.copy(
                                    locations = current.locations?.map { it.copy(isSelected = false) }?.toMutableList(),
                                    isCustomLocationEnabled = allowExternalInvitees
                                )
                            }
                        }
                    }
                    mutableScreenState.updateAndGet { it.copy(locationState = it.locationState.copy(locationText = enteredText)) }
                }
            }
            // Kind 9, kind 10 and every remaining kind each copy the typed text into one field of
            // openTextsState: title, description and internal notes in that order.
            9 -> {
                val enteredText = p as String
                fragment.viewModel.mutableScreenState.updateAndGet {
                    it.copy(openTextsState = it.openTextsState.copy(meetingTitle = enteredText))
                }
            }
            10 -> {
                val enteredText = p as String
                fragment.viewModel.mutableScreenState.updateAndGet {
                    it.copy(openTextsState = it.openTextsState.copy(description = enteredText))
                }
            }
            else -> {
                val enteredText = p as String
                fragment.viewModel.mutableScreenState.updateAndGet {
                    it.copy(openTextsState = it.openTextsState.copy(internalNotes = enteredText))
                }
            }
        }
    }
}
