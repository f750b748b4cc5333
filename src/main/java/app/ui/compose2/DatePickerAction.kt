package app.ui.compose2

import androidx.fragment.app.y0_2
import app.lambdas.LambdaDispatcher
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.SingleDateSelector
import com.jnj.prirero.events.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class DatePickerAction(
    val onReset: () -> Unit,
    val min: Long,
    val max: Long,
    val value: Long,
    val zone: DateTimeZone,
    val fm: y0_2,
    val callback: (Any?) -> Unit
) : () -> Unit {

    override fun invoke() {
        // onReset runs before the picker is built, so it fires even if the user later cancels.
        onReset()

        // Shift instants by the zone offset so the picker shows local dates
        val constraints = com.google.android.material.datepicker.b_2()
        // The picker works in UTC, so the zone offset is added: in +02:00, 22:00 UTC is local
        // midnight and becomes 00:00 UTC that same local date.
        constraints.a = min + zone.getOffset(min)
        constraints.c = zone.getOffset(value) + value

        // Days before today in zone are disabled, as are days after max once it is shifted by its
        // own offset.
        val todayStart = DateTime.now(zone).withTimeAtStartOfDay().millis
        val forward = DateValidatorPointForward(todayStart)
        val maxLocal = max + zone.getOffset(max)
        val backward = DateValidatorPointBackward(maxLocal)
        val validatorList = listOf<CalendarConstraints.DateValidator>(forward, backward)
        constraints.d = CompositeDateValidator(validatorList, CompositeDateValidator.d)

        val dateSelector = com.google.android.material.datepicker.u_2(SingleDateSelector())
        dateSelector.e = value + zone.getOffset(value)
        dateSelector.c = constraints.a()
        dateSelector.b = R.style.MaterialCalendarThemeNeutral

        val myMaterialDatePicker = dateSelector.a()
        val selectionHandler = LambdaDispatcher(7, zone, callback)

        myMaterialDatePicker.addOnPositiveButtonClickListener(
            MeetingSuccessCallback(selectionHandler)
        )

        // The picker's own toString() serves as the fragment tag.
        myMaterialDatePicker.show(fm, myMaterialDatePicker.toString())
    }
}
