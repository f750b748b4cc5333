package app.activation.compose

import androidx.compose.runtime.d_2

import com.prirero.android.activation.landingpage.presentation.LandingPageFragment

import r1.g_2
import z0.m0_2

/**
 * Slot content taking padding, composer and changed flags; draws the fragment's scan button only
 * when showScanButton is true.
 */
class ScanButtonContent(
    private val showScanButton: Boolean,
    private val fragment: LandingPageFragment,
) : Function3<m0_2, g_2, Int, Unit> {
    override fun invoke(paddingValues: m0_2, composer: g_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && (composer as d_2).J()) {
            (composer as d_2).Y()
        } else if (showScanButton) {
            // The 0 is passed as the changed flags for ScanButton.
            fragment.ScanButton(composer, 0)
        }
    }
}
