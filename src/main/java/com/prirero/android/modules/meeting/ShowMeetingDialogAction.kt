/*
 * Opens a minute-step time picker for the new-meeting screen, with MeetingTimeSetListener
 * receiving the chosen time on behalf of the fragment.
 */
package com.prirero.android.modules.meeting

import app.meeting.ui.LayoutSpec
import app.meeting.ui.MeetingTimeSetListener
import app.meeting.ui.MinuteStepTimePickerDialog
import app.meeting.ui.NamedSpec

class ShowMeetingDialogAction(
    private val fragment: NewMeetingFragment,
    private val dialogState: NamedSpec
) {
    /**
     * dialogState must be a LayoutSpec; any other NamedSpec throws ClassCastException here.
     */
    fun show() = (dialogState as LayoutSpec)
        .let {
            MinuteStepTimePickerDialog(
                fragment.requireContext(),
                MeetingTimeSetListener(fragment),
                it.width,
                it.height,
                it.flag,
                it.spacing
            ).show()
        }
}
