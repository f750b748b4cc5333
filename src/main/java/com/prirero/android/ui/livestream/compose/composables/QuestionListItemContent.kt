/*
 * Renders one row of the question list by index. It reads the question from items, marks it
 * upvoted when its id is in upvotedQuestionsIds and animates its position changes inside the
 * caller's LazyItemScope. A thin divider is drawn below it.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.prirero.android.ui.livestream.model.Question
import app.ui.compose.ColorPalette
import theme.textSecondary

class QuestionListItemContent(
    private val items: List<Question>,
    private val upvotedQuestionsIds: List<String>,
    private val eventImageUrl: String,
    private val shouldShowUserInitials: Boolean,
    private val upvotesEnabled: Boolean,
    private val onPaxClicked: (id: String) -> Unit,
    private val onQuestionUpvoted: ((id: String) -> Unit)?,
    private val localColors: ColorPalette,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie in 0 until items.size, or the list access throws.
        val question = items[index]

        QuestionRow(
            question = question,
            isUpvoted = upvotedQuestionsIds.contains(question.id),
            eventImageUrl = eventImageUrl,
            // Only placement changes are animated; rows are not faded in or out
            modifier = with(scope) {
                // animateItem is only reachable inside LazyItemScope, hence with(scope). The
                // spring at stiffness 400 counts a move as settled within one pixel of offset, per
                // IntOffset.VisibilityThreshold.
                Modifier.animateItem(
                    fadeInSpec = null,
                    placementSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
                    fadeOutSpec = null
                )
            },
            shouldShowUserInitials = shouldShowUserInitials,
            upvotesEnabled = upvotesEnabled,
            onPaxClicked = onPaxClicked,
            onQuestionUpvoted = onQuestionUpvoted,
        )

        // The half-dp divider follows every row, the last one included.
        Divider(color = localColors.textSecondary, thickness = 0.5.dp)
    }
}
