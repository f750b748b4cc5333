/*
 * Routes scanner output to the fragment's view model: kind 0 casts to String for onQRScanned,
 * other kinds cast to InputImage for onDocumentsScanned.
 */
package app.capture.ui

import com.google.mlkit.vision.common.InputImage
import com.prirero.android.universalcapture.ui.container.UniversalCaptureFragment

class ScanResultHandler(
    val fragment: UniversalCaptureFragment,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> fragment.viewModel.onQRScanned(p1 as String)
            else -> fragment.viewModel.onDocumentsScanned(p1 as InputImage)
        }
        return Unit
    }
}
