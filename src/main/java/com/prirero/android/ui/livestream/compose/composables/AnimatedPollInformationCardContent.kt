/*
 * Shows the poll information card and connects its close and open actions to the live-stream view
 * state. The constructor captures the view state, an optional poll state, a coroutine scope, a
 * pager state and a poll index. Each call reads the layout flags and poll text, then builds two
 * remembered callbacks that pass those values to the companion helpers. Closing only clears
 * showPoll. Opening clears showPoll at once, then launches a coroutine that scrolls the pager to
 * the poll page and clears fullScreen afterwards.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.PollUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AnimatedPollInformationCardContent(
    private val viewState: LiveStreamViewState,
    private val pollUiState: PollUiState?,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val pollIndex: Int
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        val modifier = Modifier.padding(16.dp).fillMaxWidth()
        val portrait = this.viewState.portrait
        // With no poll state, the card shows results as not released and an empty question.
        val resultsReleased = this.pollUiState?.resultsReleased ?: false
        val question = this.pollUiState?.question ?: ""

        // Remembered callback that only hides the poll card
        val onClose = remember(this.viewState) { { hidePoll(this.viewState) } }

        // Remembered callback that hides the card and pages to the poll. All four captured values
        // are keys. Leaving one out would keep a lambda that pages with a stale scope, pager or
        // index.
        val onOpenPoll = remember(this.viewState, this.scope, this.pagerState, this.pollIndex) {
            { openPollPage(this.viewState, this.scope, this.pagerState, this.pollIndex) }
        }

        PollInformationCard(
            modifier,
            portrait,
            resultsReleased,
            question,
            onClose,
            onOpenPoll
        )
    }

    companion object {
        private fun hidePoll(viewState: LiveStreamViewState) {
            viewState.showPoll = false
        }

        private fun openPollPage(
            viewState: LiveStreamViewState,
            scope: CoroutineScope,
            pagerState: PagerState,
            pollIndex: Int
        ) {
            viewState.showPoll = false
            // The scroll and the fullScreen change run in the captured scope, so the click handler
            // returns without waiting for the animation.
            scope.launch {
                pagerState.animateScrollToPage(pollIndex)
                // This runs only after animateScrollToPage returns, so full screen is left only
                // once the pager has reached the poll page.
                viewState.fullScreen = false
            }
        }
    }
}
