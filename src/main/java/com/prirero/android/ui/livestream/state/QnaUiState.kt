/*
 * Holds the Q&A screen state: feature switches, an optional highlighted question, the user's
 * upvoted question IDs, and the questions as a plain list and an upvote-sorted list.
 */
package com.prirero.android.ui.livestream.state

import com.prirero.android.ui.livestream.model.Question

data class QnaUiState(
    val upvotingEnabled: Boolean,
    val privateEnabled: Boolean,
    val anonymousAllowed: Boolean,
    val highlightedQuestion: Question? = null,
    val questions: List<Question> = listOf(),
    val questionsSortedByUpvotes: List<Question> = listOf(),
    val upvotedQuestionsIds: List<String>,
    val emptyString: String,
    val eventImageUrl: String
)
