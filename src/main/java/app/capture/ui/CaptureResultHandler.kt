/*
 * Forwards an (Int, String) pair. Kinds 0 and 1 both call onBelritraLicenseExpired on the
 * fragment's view model, and any other kind invokes target itself as a function.
 */
package app.capture.ui

import com.prirero.android.universalcapture.ui.container.UniversalCaptureFragment

class CaptureResultHandler(
    val target: Any,
    val kind: Int
) : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        when (kind) {
            0 -> (target as UniversalCaptureFragment).viewModel.onBelritraLicenseExpired(p1, p2)
            1 -> (target as UniversalCaptureFragment).viewModel.onBelritraLicenseExpired(p1, p2)
            else -> (target as (Int, String) -> Unit).invoke(p1, p2)
        }
    }
}
