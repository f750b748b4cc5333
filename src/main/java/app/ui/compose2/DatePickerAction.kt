/*
 * Opens a Material date picker when invoked, always calling onReset first. The start bound, open
 * month and initial selection come from min, value and value, each shifted by zone's offset at
 * that instant. A date can be picked only if it passes both the forward and the backward
 * validator. A positive-button click reaches callback through LambdaDispatcher and
 * DateSelectionListener.
 */
package app.ui.compose2

import androidx.fragment.app.FragmentManager
import app.lambdas.LambdaDispatcher
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.jnj.prirero.events.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class DatePickerAction(
    val onReset: () -> Unit,
    val min: Long,
    val max: Long,
    val value: Long,
    val zone: DateTimeZone,
    val fm: FragmentManager,
    val callback: (Any?) -> Unit
) : () -> Unit {

    override fun invoke() {
        onReset()

        // Shift instants by the zone offset so the picker shows local dates
        val constraints = CalendarConstraints.Builder()
        constraints.setStart(min + zone.getOffset(min))
        constraints.setOpenAt(zone.getOffset(value) + value)

        // The lower validator bound is the start of today in zone, not min, so days before today
        // stay disabled even when min is earlier. With a +3,600,000 ms offset, that bound moves
        // one hour later.
        val todayZoned = DateTime.now(zone).withTimeAtStartOfDay().millis
        val todayStart = todayZoned + zone.getOffset(todayZoned)
        val forward = DateValidatorPointForward.from(todayStart)
        val maxLocal = max + zone.getOffset(max)
        val backward = DateValidatorPointBackward.before(maxLocal)
        val validatorList = listOf<CalendarConstraints.DateValidator>(forward, backward)
        // allOf requires every validator in the list to accept a date.
        constraints.setValidator(CompositeDateValidator.allOf(validatorList))

        val dateSelector = MaterialDatePicker.Builder.datePicker()
        dateSelector.setSelection(value + zone.getOffset(value))
        dateSelector.setCalendarConstraints(constraints.build())
        dateSelector.setTheme(R.style.MaterialCalendarThemeNeutral)

        val myMaterialDatePicker = dateSelector.build()
        val selectionHandler = LambdaDispatcher(7, zone, callback)

        myMaterialDatePicker.addOnPositiveButtonClickListener(
            DateSelectionListener(selectionHandler)
        )

        // The picker's own toString is used as the fragment tag.
        myMaterialDatePicker.show(fm, myMaterialDatePicker.toString())
    }
}
