/*
 * Fills the tab row by passing the tab list, pagerState.k() and the flags masked with 0xE to
 * o_2.d; for example, 0x1F becomes 14.
 */
package app.capture.ui

import androidx.compose.foundation.pager.PagerState
import app.branding.o_2
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import androidx.compose.runtime.Composer

class TabPagerContent(
    val pagerState: PagerState
) : (List<UniversalCaptureTab>, Composer, Int) -> Unit {
    override fun invoke(list: List<UniversalCaptureTab>, composer: Composer, intValue: Int) {
        o_2.d(list, pagerState.k(), composer, intValue and 0xE)
    }
}
