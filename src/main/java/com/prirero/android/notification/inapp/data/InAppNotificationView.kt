package com.prirero.android.notification.inapp.data

import com.prirero.android.notification.inapp.InAppAction
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Pairs a bottom sheet layout with a BottomSheetBehavior.
 */
data class InAppNotificationView(
    val bottomSheetLayout: ViewGroup,
    val bottomSheetBehavior: BottomSheetBehavior<View>
) {
    /** Runs the notification's button action. */
    fun dispatchAction(action: InAppAction) = action.clickAction()

    /** Slides the sheet out of sight. */
    fun animatedCollapse() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
