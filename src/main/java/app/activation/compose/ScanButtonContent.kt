package app.activation.compose

import androidx.compose.runtime.Composable

import com.prirero.android.activation.landingpage.presentation.LandingPageFragment

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope

/**
 * Row-scope slot content taking composer and changed flags; draws the fragment's scan button only
 * when showScanButton is true.
 */
class ScanButtonContent(
    private val showScanButton: Boolean,
    private val fragment: LandingPageFragment,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(paddingValues: RowScope, composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (showScanButton) {
            // The 0 is passed as the changed flags for ScanButton.
            (@Composable { fragment.ScanButton() } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
