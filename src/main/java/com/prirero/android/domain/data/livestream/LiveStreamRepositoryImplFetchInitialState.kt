/*
 * Loads the stream's initial state after a random delay and writes it into the shared state flow
 * in a single update. On success it first asks the poll results client for live results or a word
 * cloud for the current poll execution. It then keeps the poll only when the user is targeted, and
 * copies questions, upvoted ids, the first highlighted question and the viewer count into the
 * state. Any other result leaves the state unchanged.
 */
package com.prirero.android.domain.data.livestream

import app.livestream.results.LivePollResultsClient
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlin.random.Random

internal suspend fun LiveStreamRepositoryImpl.fetchInitialState(delayInMilliseconds: Long) {
    // The delay is picked uniformly from 0 to delayInMilliseconds inclusive; for example, 5000
    // gives any wait from 0 to 5000 ms, and 0 means no wait at all.
    val randomDelay = (0L..delayInMilliseconds).random(Random)

    delay(randomDelay)

    val response = remoteDataSource.getInitialState(
        event = eventRepository.getActiveEvent(),
        liveStreamId = liveStreamId
    )

    if (response is NetworkResult.Success) {
        val initialState = response.data

        initialState.run {
            val pollId = poll?.pollExecution?.id

            // A poll without an execution id is not shown; a targeted poll is kept only for targeted users
            val targetedPoll =
                if (pollId != null) {
                    // Results are requested only for multiple-choice polls that show results live
                    // and for word clouds; other types still go through the targeting check below.
                    if (poll?.pollExecution?.type == Type.MULTIPLE_CHOICE && poll?.pollExecution?.showResultsLive == true) {
                        (pollResultsClient as LivePollResultsClient).requestPollResults(pollId)
                    } else if (poll?.pollExecution?.type == Type.WORD_CLOUD) {
                        (pollResultsClient as LivePollResultsClient).requestWordCloud(pollId)
                    }
                    poll?.takeIf { isUserTargeted(it) }
                } else {
                    null
                }

            stateFlow.update {
                it.copy(
                    questions = questions,
                    questionsSortedByUpvotes = questionsSortedByUpvotes,
                    upvotedQuestionsIds = upvotedQuestionsIds,
                    highlightedQuestion = questions?.firstOrNull { it.safeStatus == Question.Status.highlighted },
                    interaction = Interaction(viewers = viewers),
                    poll = targetedPoll,
                    hasPollChanged = true,
                    hasReceivedInitialPoll = targetedPoll != null
                )
            }
        }
    }
}
