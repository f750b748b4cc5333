package inapp

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.notification.inapp.data.InAppNotificationView

/** The shown in-app notification sheet: finds its views by tag and takes it off the screen. */
class InAppNotificationViewHolder(val view: InAppNotificationView) {
    val container: ViewGroup get() = view.bottomSheetLayout

    fun findViewByTag(tag: String): View = container.findViewWithTag(tag)

    /** Hides the sheet and removes it from the activity's notification layout. */
    fun dismiss() {
        view.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        (container.parent as? ViewGroup)?.removeView(container)
    }
}
