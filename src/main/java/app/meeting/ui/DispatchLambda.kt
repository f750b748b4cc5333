/*
 * Chooses behaviour by kind: 0 adds the target dialog's minuteStep to an Int; any other kind casts
 * value to ActionResult, then calls target.
 */
package app.meeting.ui

import action.ActionResult

class DispatchLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> (target as MinuteStepTimePickerDialog).minuteStep + (value as Int)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as () -> Unit
                value as ActionResult
                function()
            }
        }
    }
}
