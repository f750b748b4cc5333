/*
 * Handles the time picker's result by moving the already picked meeting day to the chosen hour and
 * minute. It stores that instant in the view model and mirrors it into the screen state. Locations
 * are reloaded last, so the reload sees the new time.
 */
package app.meeting.ui

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.prirero.android.modules.meeting.NewMeetingFragment
import kotlinx.coroutines.flow.updateAndGet

/**
 * Applies the picked hour and minute to the selected meeting date and refreshes the locations.
 */
class MeetingTimeSetListener(
    private val fragment: NewMeetingFragment
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val vm = fragment.viewModel
        // With no date picked yet, the chosen time is dropped. Example: a picked day at 09:00 and
        // a choice of 14:30 gives the same day at 14:30, with seconds and milliseconds kept.
        val selectedStartDate = vm.mutableScreenState.value.dateAndDurationState.datePicked?.toMutableDateTime() ?: return
        selectedStartDate.hourOfDay = hourOfDay
        selectedStartDate.minuteOfHour = minute
        vm.selectedStartTime = selectedStartDate.millis

        vm.mutableScreenState.updateAndGet { state ->
            state.copy(
                dateAndDurationState = state.dateAndDurationState.copy(
                    datePickerText = vm.dateInMillisToText(selectedStartDate.millis),
                    datePicked = selectedStartDate.toDateTime()
                )
            )
        }
        vm.setLocations()
    }
}
