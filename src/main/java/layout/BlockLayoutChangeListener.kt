package layout

import android.view.View
import com.prirero.android.lock.event.view.LockBottomSheet

/** Keeps the sheet's collapsed height at the height of its header block. */
class BlockLayoutChangeListener(private val blockView: View, private val sheet: LockBottomSheet) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        sheet.bottomSheetBehavior?.peekHeight = blockView.height
    }
}
