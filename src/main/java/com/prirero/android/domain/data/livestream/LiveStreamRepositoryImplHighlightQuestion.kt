/*
 * Sets the highlighted question, taking its upvote count from the matching entry already in the
 * question list, then emits isExit on showHighlightedFlow.
 */
package com.prirero.android.domain.data.livestream

import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.flow.update

internal suspend fun LiveStreamRepositoryImpl.highlightQuestion(question: Question?, isExit: Boolean) {
    stateFlow.update {
        it.copy(
            highlightedQuestion = question?.let { updatedQuestion ->
                val oldQuestion =
                    it.questions?.firstOrNull { question1 -> updatedQuestion.id == question1.id }

                updatedQuestion.copy(upvotes = oldQuestion?.upvotes ?: updatedQuestion.upvotes)
            }
        )
    }

    showHighlightedFlow.emit(isExit)
}
