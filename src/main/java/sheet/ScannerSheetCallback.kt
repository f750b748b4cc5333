package sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import app.scanner.CropTransforms

/**
 * The scanner's result sheet: a state the user drags it to goes to the view model (expanded,
 * collapsed, or hidden, which dismisses the result), and while it slides the header fades into the nav.
 */
class ScannerSheetCallback(private val fragment: ScannerNavFragment, val kind: Int) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val visibility = when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> BottomSheetVisibility.EXPANDED
            BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetVisibility.COLLAPSED
            BottomSheetBehavior.STATE_HIDDEN -> BottomSheetVisibility.HIDDEN
            else -> return
        }
        // States the view model set itself are already in its ui state.
        if (fragment.viewModel.uiState.value.bottomSheetVisibility == visibility) return
        fragment.viewModel.onAction(
            when (visibility) {
                BottomSheetVisibility.EXPANDED -> CropTransforms.roundedCrop
                BottomSheetVisibility.COLLAPSED -> CropTransforms.centerCrop
                BottomSheetVisibility.HIDDEN -> CropTransforms.circleCrop
            },
        )
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val expanded = slideOffset.coerceIn(0f, 1f)
        fragment.binding.bottomSheet.nav.alpha = expanded
        fragment.binding.bottomSheet.header.alpha = 1f - expanded
    }
}
