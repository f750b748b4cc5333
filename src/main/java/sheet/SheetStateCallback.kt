package sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.lock.event.view.LockBottomSheet

/** Dismisses the sheet once it has been swiped or tapped away. */
class SheetStateCallback(private val sheet: LockBottomSheet) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) sheet.dismiss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
