/*
 * Dispatches websocket signals for one live-stream channel, chosen by the listenerIndex given at
 * construction. The indexes map to channels as follows: 0 interactions, 1 stream state, 2 new poll
 * executions, 3 hidden executions, 4 poll interactions, 6 questions, and any other index to poll
 * votes or word clouds. Every branch first runs the AppSignalListener base handler, then converts
 * the payload with the client's objectMapper and launches handling on the listener's scope. The
 * poll branches share pendingPollUpdate with the metadata path, so the last known execution
 * decides whether a results animation is shown. On reconnect, indexes 0 to 2 refetch their state,
 * while the others only run the base handler.
 */
package app.livestream.results

import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.domain.data.livestream.fetchInitialState
import com.prirero.android.domain.data.livestream.fetchLiveStream
import com.prirero.android.domain.data.livestream.handleInteractions
import com.prirero.android.domain.data.livestream.handlePollSignal
import com.prirero.android.domain.data.livestream.handleQuestions
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import kotlinx.coroutines.launch
import websocket.AppSignalListener

class LiveStreamSignalListener(
    private val dataSource: LivePollResultsClient,
    appId: String,
    appToken: String,
    private val listenerIndex: Int,
) : AppSignalListener(appId, appToken) {

    @Suppress("UNCHECKED_CAST")
    override fun onSignalReceived(data: Map<String, Any>) {
        when (listenerIndex) {
            0 -> { // interactions
                super.onSignalReceived(data)
                val interaction: Interaction? = dataSource.objectMapper.convertValue(data)
                // Live interaction signals pass false and 0L, unlike the reconnect path, which
                // passes true and 5000L with no interaction.
                dataSource.listener?.run { scope.launch { handleInteractions(false, 0L, interaction) } }
            }

            1 -> { // live stream
                super.onSignalReceived(data)
                (data["liveStream"])?.let {
                    val liveStream: LiveStream? = dataSource.objectMapper.convertValue(it)
                    if (liveStream != null) {
                        // Only a stream that converts to a non-null value updates the listener; a
                        // missing liveStream key does nothing.
                        dataSource.listener?.updateStream(liveStream, false)
                    }
                }
            }

            2 -> { // new poll execution
                super.onSignalReceived(data)
                val poll: Poll? = dataSource.objectMapper.convertValue(data)

                // Unlike the metadata path, a multiple-choice execution here requests results
                // without checking showResultsLive. An execution without an id skips the request
                // but is still passed on below.
                poll?.pollExecution?.id?.let { pollExecutionId ->
                    when(poll.pollExecution.type) {
                        Type.MULTIPLE_CHOICE -> {
                            dataSource.requestPollResults(pollExecutionId)
                        }
                        Type.WORD_CLOUD -> {
                            dataSource.requestWordCloud(pollExecutionId)
                        }
                    }
                }

                // New executions always pass true, so the listener treats every one as new;
                // pendingPollUpdate is not changed here.
                dataSource.listener?.run { scope.launch { handlePollSignal(poll, true) } }
                return
            }

            3 -> { // hidden poll executions
                super.onSignalReceived(data)
                dataSource.apply {
                    runCatching {
                        // Hidden ids are only checked while a poll is pending. runCatching
                        // discards any exception from the lookup or the reset.
                        if (pendingPollUpdate.get() != null) {
                            val hiddenExecutionIds = data["hiddenExecutionsIds"] as? List<String>
                            hiddenExecutionIds?.let {
                                listener?.resetPollIfMatched(it)
                            }
                        }
                    }
                }
            }

            4 -> { // poll interactions
                super.onSignalReceived(data)
                val poll: Poll? = dataSource.objectMapper.convertValue(data)
                // The pending execution is overwritten even with null when the payload has no
                // execution, so the next comparison starts fresh.
                dataSource.pendingPollUpdate.set(poll?.pollExecution)
                dataSource.listener?.run { scope.launch { handlePollSignal(poll, true) } }
                return
            }

            6 -> { // Q&A
                super.onSignalReceived(data)
                val qnaList = data["questions"] as? List<Any>
                val qnaSortedByUpVotesList = data["questionsSortedByUpvotes"] as? List<Any>
                // A payload with neither list is ignored. If only one is present, the other is
                // converted from an empty list, so the handler always receives two lists.
                if(qnaList == null && qnaSortedByUpVotesList == null) return
                val questions: List<Question> = dataSource.objectMapper.convertValue(qnaList ?: emptyList<Any>())
                val questionsSortedByUpVotes: List<Question> = dataSource.objectMapper.convertValue(qnaSortedByUpVotesList ?: emptyList<Any>())
                dataSource.listener?.run { scope.launch { handleQuestions(true, questions, questionsSortedByUpVotes) } }
                return
            }

            else -> { // poll votes and word cloud
                super.onSignalReceived(data)
                val votingClosedPoll: Poll = dataSource.objectMapper.convertValue(data)
                // outside the stream-less view, polls that already show results or closed voting are skipped
                if(dataSource.listener?.isStreamless() == true || votingClosedPoll.pollExecution?.showResults != true && votingClosedPoll.pollExecution?.votingClosed != true) {
                    val pollExecution = dataSource.pendingPollUpdate.get()
                    // The animation flag is true for a different id than the pending one, or when
                    // results turn visible. The pending execution is only read here, never
                    // replaced.
                    val showResultsAnimation = pollExecution?.id != votingClosedPoll.pollExecution?.id
                        || pollExecution?.showResults != true && votingClosedPoll.pollExecution?.showResults == true
                    dataSource.listener?.run { scope.launch { handlePollSignal(votingClosedPoll, showResultsAnimation) } }
                }
            }
        }

    }

    override fun onSignalReconnected() {
        when (listenerIndex) {
            0 -> {
                super.onSignalReconnected()
                // Each reconnect passes 5000L to the refetch call for its channel.
                dataSource.listener?.run { scope.launch { handleInteractions(true, 5000L, null) } }
            }

            1 -> {
                super.onSignalReconnected()
                dataSource.listener?.run { scope.launch { fetchLiveStream(5000L, false) } }
            }

            2 -> {
                super.onSignalReconnected()
                dataSource.listener?.run { scope.launch { fetchInitialState(5000L) } }
            }

            else -> super.onSignalReconnected()
        }
    }
}
