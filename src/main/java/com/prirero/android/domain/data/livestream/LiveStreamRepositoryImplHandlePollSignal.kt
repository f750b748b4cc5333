/*
 * Decides which poll, if any, the state shows after a poll signal. The signal is first merged with
 * the local poll. It is then filtered in order by targeting, by the published-stream rules and by
 * closed voting, and each rejection sets the poll to null. A kept poll carries over user answers
 * from pollAnswers or the current state, and showPollFlow emits isPublished only on that last
 * path.
 */
package com.prirero.android.domain.data.livestream

import com.prirero.android.domain.data.model.TargetingResult
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.ui.livestream.model.totalVotes
import com.prirero.android.ui.livestream.model.totalWords
import kotlinx.coroutines.flow.update

/**
 * Whether the poll's execution targets the user of the active event (Unknown counts as not
 * targeted); no poll or no execution is not targeted.
 */
internal fun LiveStreamRepositoryImpl.isUserTargeted(poll: Poll?): Boolean {
    val execution = poll?.pollExecution ?: return false
    return eventRepository.hasActiveEvent() &&
        eventRepository.getActiveEvent().isUserTargeted(execution.targets, execution.exceptions) == TargetingResult.Targeted
}

internal suspend fun LiveStreamRepositoryImpl.handlePollSignal(
    pollSignal: Poll?,
    isPublished: Boolean
) {
    // Without an active event the state is not touched at all, not even cleared.
    if (!eventRepository.hasActiveEvent()) {
        return
    }

    var mergedPoll = pollSignal

    if (pollSignal != null) {
        val localPoll = liveStreamState.value.poll
        val pollExecution = pollSignal.pollExecution
        val localPollExecution = localPoll?.pollExecution
        // A signal without an execution keeps the whole local poll when the local poll has one.
        if (pollExecution == null && localPollExecution != null) {
            mergedPoll = localPoll
        } else if (pollExecution != null && localPollExecution != null && localPollExecution.id == pollExecution.id) {
            // Keep the local results when they already count more than the signal
            when (pollExecution.type) {
                // For example, 12 local votes against 9 in the signal for the same execution id
                // keeps the local results, while every other field comes from the signal.
                Type.MULTIPLE_CHOICE -> if (localPollExecution.totalVotes() > pollExecution.totalVotes()) {
                    mergedPoll = pollSignal.copy(
                        pollExecution = pollExecution.copy(results = localPollExecution.results)
                    )
                }
                Type.WORD_CLOUD -> if (localPollExecution.totalWords() > pollExecution.totalWords()) {
                    mergedPoll = pollSignal.copy(
                        pollExecution = pollExecution.copy(wordCloudResults = localPollExecution.wordCloudResults)
                    )
                }
            }
        }
    }

    val handledPoll = mergedPoll

    // A null merged poll also fails this check, so a null signal clears the poll.
    if (!isUserTargeted(handledPoll)) {
        stateFlow.update {
            it.copy(
                poll = null
            )
        }

        return
    }

    // On a published stream, a multiple-choice poll that hides results is removed.
    if (LiveStream.State.PUBLISHED == liveStreamState.value.stream?.state) {
        handledPoll?.pollExecution?.let { pollExecution ->
            if (!pollExecution.showResults &&
                pollExecution.type == Type.MULTIPLE_CHOICE
            ) {
                stateFlow.update { it.copy(poll = null) }
                return
            }
        }
    }

    if (LiveStream.State.PUBLISHED == liveStreamState.value.stream?.state) {
        // Word clouds on a published stream are stored as merged, skipping the answer carry-over
        // and the showPollFlow emission.
        if (handledPoll != null && handledPoll.pollExecution?.type == Type.WORD_CLOUD) {
            stateFlow.update {
                it.copy(
                    poll = handledPoll
                )
            }

            return
        }
    }

    // Closed voting with hidden results clears the poll and emits nothing.
    if (handledPoll?.pollExecution?.votingClosed == true &&
        handledPoll?.pollExecution?.showResults == false
    ) {
        stateFlow.update {
            it.copy(
                poll = null
            )
        }
    } else {
        stateFlow.update { value ->
            val executionId = handledPoll?.pollExecution?.id
            val isSamePoll = value.poll?.pollExecution?.id == executionId

            // Answers stored in pollAnswers for the execution id take priority. Otherwise the
            // state's answers are kept when the execution id matches the current poll, falling
            // back to the signal's answers.
            val userAnswers = executionId?.let { pollAnswers[it] }
                ?: (if (isSamePoll) value.poll?.userAnswers ?: handledPoll?.userAnswers else handledPoll?.userAnswers)

            // Blocked answers follow the same same-poll rule, but have no pollAnswers source.
            val blockedUserAnswers =
                if (isSamePoll) value.poll?.blockedUserAnswers ?: handledPoll?.blockedUserAnswers
                else handledPoll?.blockedUserAnswers

            value.copy(
                poll = handledPoll?.copy(
                    userAnswers = userAnswers ?: emptyList(),
                    blockedUserAnswers = blockedUserAnswers ?: emptyList()
                ),
                hasReceivedInitialPoll = false
            )
        }

        showPollFlow.emit(isPublished)
    }
}
