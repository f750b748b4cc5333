/*
 * Time picker dialog whose minute spinner steps by minuteStep instead of by one. The picker's
 * minute value holds an index, not minutes. The constructor and updateTime divide minutes by the
 * step, and the positive button multiplies the index back before calling timeSetListener.
 * onAttachedToWindow must run before the positive button can report a time, because it finds the
 * system TimePicker and rewrites the minute NumberPicker's range and labels.
 */
package app.meeting.ui

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.widget.NumberPicker
import android.widget.TimePicker
import com.jnj.prirero.events.R
import kotlin.math.max
import text.StringTable

class MinuteStepTimePickerDialog(
    context: Context?,
    val timeSetListener: MeetingTimeSetListener?,
    hourOfDay: Int,
    minuteOfHour: Int,
    is24HourView: Boolean,
    step: Int
) : TimePickerDialog(
    context,
    R.style.SpinnerTimePickerDialog,
    timeSetListener,
    hourOfDay,
    minuteOfHour / step,
    is24HourView
) {
    @JvmField var timePicker: TimePicker? = null
    /**
     * DEFAULT_INDEX + 1 is 1, so any step below 1 is raised to 1 here.
     */
    val minuteStep = max(DEFAULT_INDEX + 1, step)

    @Suppress("UNCHECKED_CAST")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val timePickerId =
            Resources.getSystem().getIdentifier(StringTable.get(186), "id", "android")

        timePicker = findViewById(timePickerId)
        val minutePickerId =
            Resources.getSystem().getIdentifier("minute", "id", "android")

        val minutePicker = timePicker?.findViewById<NumberPicker>(minutePickerId)
        minutePicker?.setOnValueChangedListener(null)
        minutePicker?.minValue = DEFAULT_INDEX
        // Example: step 15 gives indices 0 to 3, matching the labels 00, 15, 30 and 45 built
        // below.
        minutePicker?.maxValue = 60 / minuteStep - 1
        // Labels come from 0, minuteStep, 2·minuteStep… below 60, padded to two digits ("05").
        minutePicker?.displayedValues = generateSequence(0) { it + minuteStep }
            .takeWhile { it < 60 }
            .map { String.format("%02d", it) }
            .toList()
            .toTypedArray()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                val tpick = timePicker
                if (tpick != null) {
                    val tpListener = timeSetListener;
                    if (tpListener != null) {
                        // Example: with step 15 and index 2 selected, the listener receives 30
                        // minutes; if timePicker was never found, nothing is reported.
                        tpListener.onTimeSet(tpick, tpick.hour, tpick.minute * minuteStep)
                    }
                }
            }
            DialogInterface.BUTTON_NEGATIVE -> cancel()
        }
    }

    override fun updateTime(hourOfDay: Int, minuteOfHour: Int) {
        timePicker?.hour = hourOfDay
        // Example: 47 minutes with step 15 becomes index 3, shown as 45, so minutes are rounded
        // down to the step.
        timePicker?.minute = minuteOfHour / minuteStep
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
