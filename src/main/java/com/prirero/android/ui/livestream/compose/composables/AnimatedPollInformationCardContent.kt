package com.prirero.android.ui.livestream.compose.composables

import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.PollUiState
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the poll information card inside an animated visibility scope. Both callbacks are
 * cached, so the card keeps the same lambda instances until their inputs change.
 */
internal class AnimatedPollInformationCardContent(
    private val viewState: LiveStreamViewState,
    private val pollUiState: PollUiState?,
    private val scope: CoroutineScope,
    private val pagerState: androidx.compose.foundation.pager.d_2,
    private val pollIndex: Int
) : Function3<s0.d_2, r1.g_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(animatedVisibilityScope: s0.d_2, composer: r1.g_2, changed: Int) {
        val modifier = androidx.compose.foundation.layout.u_2.g(androidx.compose.foundation.layout.a_2.o(c2.j_2.b, 16))
        val portrait = this.viewState.portrait
        // A null pollUiState shows the card with results not released and no question text.
        val resultsReleased = this.pollUiState?.resultsReleased ?: false
        val question = this.pollUiState?.question ?: ""
        val composerImpl = composer as androidx.compose.runtime.d_2

        // Remembered callback that only hides the poll card
        composerImpl.e0(-1207678235)
        val viewStateChanged = composerImpl.h(this.viewState)
        var onClose: Any? = composerImpl.T()
        val empty: t0.l_2 = n8.j_2.f
        // A new lambda is stored only when viewState changed or the stored value is the `empty`
        // marker.
        if (viewStateChanged || onClose === empty) {
            onClose = { hidePoll(this.viewState) }
            composerImpl.o0(onClose)
        }
        composerImpl.s(false)

        // Remembered callback that hides the card and pages to the poll
        composerImpl.e0(-1207676127)
        // All four captured values are checked. Leaving one out would keep a lambda that pages
        // with a stale scope, pager or index.
        val inputsChanged = composerImpl.h(this.viewState) or composerImpl.j(this.scope) or
            composerImpl.h(this.pagerState) or composerImpl.f(this.pollIndex)
        var onOpenPoll: Any? = composerImpl.T()
        if (inputsChanged || onOpenPoll === empty) {
            onOpenPoll = { openPollPage(this.viewState, this.scope, this.pagerState, this.pollIndex) }
            composerImpl.o0(onOpenPoll)
        }
        composerImpl.s(false)

        PollInformationCard(
            modifier,
            portrait,
            resultsReleased,
            question,
            onClose as () -> Unit,
            onOpenPoll as () -> Unit,
            composerImpl,
            6
        )
    }

    companion object {
        private fun hidePoll(viewState: LiveStreamViewState) {
            viewState.setShowPoll(false)
        }

        private fun openPollPage(
            viewState: LiveStreamViewState,
            scope: CoroutineScope,
            pagerState: androidx.compose.foundation.pager.d_2,
            pollIndex: Int
        ) {
            // The card hides at once. The coroutine leaves full screen only after the pager call
            // for pollIndex returns.
            viewState.setShowPoll(false)
            scope.launch {
                androidx.compose.foundation.pager.d_2.h(pagerState, pollIndex)
                viewState.setFullScreen(false)
            }
        }
    }
}
