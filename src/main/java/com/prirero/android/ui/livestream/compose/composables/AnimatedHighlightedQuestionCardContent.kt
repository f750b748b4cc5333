/*
 * Turns nullable Q&A state and a highlighted question into the arguments of
 * HighlightedQuestionCard. When the Q&A state is null, the image URL falls back to empty and
 * upvoting to disabled. The close callback sets showHighlighted on the shared LiveStreamViewState
 * to false. The visibility scope passed to invoke is accepted but never read.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.QnaUiState

/**
 * Renders the highlighted question card, which is always passed isInDialog = true, so it shows
 * its close button; hiding it goes through onClose and the view state instead.
 */
internal class AnimatedHighlightedQuestionCardContent(
    private val qnaUiState: QnaUiState?,
    private val highlighted: Question?,
    private val shouldShowUserInitials: Boolean,
    private val onPaxClicked: (id: String) -> Unit,
    private val onQuestionUpvoted: ((id: String) -> Unit)?,
    private val viewState: LiveStreamViewState,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // isUpvoted is true only when the highlighted question's id appears in
        // upvotedQuestionsIds; with no highlighted question it stays false.
        HighlightedQuestionCard(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            isInDialog = true,
            question = highlighted,
            isUpvoted = highlighted?.id?.let { qnaUiState!!.upvotedQuestionsIds.contains(it) } ?: false,
            eventImageUrl = qnaUiState?.eventImageUrl.orEmpty(),
            shouldShowUserInitials = shouldShowUserInitials,
            upvotesEnabled = qnaUiState?.upvotingEnabled ?: false,
            onPaxClicked = onPaxClicked,
            onQuestionUpvoted = onQuestionUpvoted,
            onClose = remember(viewState) { { LiveStreamStateGetter(viewState) } }
        )
    }

    private companion object {
        /**
         * The close action takes the view state as an argument instead of capturing fields, and
         * the remembered wrapper is rebuilt only when a different viewState object is passed.
         */
        val LiveStreamStateGetter = { viewState: LiveStreamViewState ->
            viewState.showHighlighted = false
        }
    }
}
