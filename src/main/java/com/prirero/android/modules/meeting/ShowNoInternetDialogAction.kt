/*
 * Shows a NoInternetDialog on the activity's fragment manager; with no activity, show returns null
 * and nothing appears.
 */
package com.prirero.android.modules.meeting

import com.prirero.android.dialogs.NoInternetDialog
import text.StringTable

class ShowNoInternetDialogAction(
    private val fragment: NewMeetingFragment
) {
    fun show() = fragment
        .activity?.supportFragmentManager?.let { fM ->
            val noInternetDialog = NoInternetDialog()
            noInternetDialog.show(fM, StringTable.get(5778))
        }
}
