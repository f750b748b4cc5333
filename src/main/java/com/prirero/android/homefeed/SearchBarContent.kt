/*
 * Composable content that draws the fragment's SearchButton only when the holder has search
 * enabled. It passes whether searchState shows search as active, a toggle callback, the holder and
 * scrollState. The toggle is a StateUpdateAction over searchState, built and passed to o0 only
 * when T() gives BinTargetMode.empty. No input is checked, so later calls reuse it.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.d_2
import composition.BinTargetMode
import layout.ComposeScope
import androidx.compose.runtime.Composer as ComposerApi
import androidx.compose.runtime.MutableState as MutableStateHolder
import app.activation.ui.StateUpdateAction
import app.search.ui.HomeFeedTabState

class SearchBarContent(
    val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    val fragment: HomeFeedComposeFragment,
    val scrollState: HomeFeedTabState,
    val searchState: MutableStateHolder,
) : Function3<ComposeScope, ComposerApi?, Int, Unit> {
    override fun invoke(
        p1: ComposeScope,
        p2: ComposerApi?,
        p3: Int,
    ) {
        p2 as d_2
        // When the bit test on p3 matches and J() is true, only Y() runs and no button is drawn.
        if ((p3 and 0x11) == 16 && p2.J()) {
            p2.Y()
        } else if (holder.hasSearch) {
            val isSearchActive = HomeFeedComposeFragment.isSearchActive(searchState)
            p2.e0(-380359091)
            var onToggle = p2.T()
            if (onToggle === BinTargetMode.empty) {
                onToggle = StateUpdateAction(4, searchState)
                p2.o0(onToggle)
            }
            p2.s(false)
            fragment.SearchButton(isSearchActive, onToggle as Function0<*>, holder, scrollState, p2, 48)
        }
    }
}
