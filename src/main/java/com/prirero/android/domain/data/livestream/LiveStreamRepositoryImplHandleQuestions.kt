/*
 * Replaces both question lists in the state and refreshes the highlighted question's upvote count
 * from the new list. When the update comes from a websocket and the stream uses websockets only
 * for the current session type, it also highlights the first question with highlighted status
 * through highlightQuestion.
 */
package com.prirero.android.domain.data.livestream

import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.flow.update

internal suspend fun LiveStreamRepositoryImpl.handleQuestions(
    fromWebSocket: Boolean,
    questions: List<Question>,
    questionsSortedByUpvotes: List<Question>
) {
    // This is read before the update so a newly highlighted question can be told apart from the
    // one already shown.
    val previousHighlightedQuestionId = liveStreamState.value.highlightedQuestion?.id
    stateFlow.update { value ->
        val highlightedQuestion =
            value.highlightedQuestion?.let { highlightedQuestion1 ->
                val newHighlightedQuestion = questions.find { newQuestion ->
                    highlightedQuestion1.id == newQuestion.id
                }
                // Only the upvotes change; a highlighted question missing from the new list stays
                // highlighted with its old count.
                highlightedQuestion1.copy(upvotes = newHighlightedQuestion?.upvotes
                    ?: highlightedQuestion1.upvotes)
            }
        value.copy(
            questions = questions,
            questionsSortedByUpvotes = questionsSortedByUpvotes,
            highlightedQuestion = highlightedQuestion
        )
    }

    val sessionType = sessionTypeStore.getSessionType()

    if (fromWebSocket && liveStreamState.value.stream?.shouldUseWebSocketsOnly(sessionType) == true) {
        val question = questions.firstOrNull { it.safeStatus == Question.Status.highlighted }
        // The second argument is true only for a highlighted question whose id differs from the
        // previous one; when none is highlighted, null is passed and the highlight is cleared.
        highlightQuestion(question, question != null && question.id != previousHighlightedQuestionId)
    }
}
