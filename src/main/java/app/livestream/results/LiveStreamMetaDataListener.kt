/*
 * Turns each metadata map from the player into live-stream updates. The is_live flag is always
 * forwarded, but the poll, Q&A and slide entries are handled only while the client's started flag
 * is false. LiveStreamMetaDataListener reads and writes state on the shared LivePollResultsClient.
 * It compares each poll and question with the last one held in pendingPollUpdate and
 * pendingQuestionsUpdate, requests poll results or word-cloud data when a new execution appears,
 * and launches the handling on the listener's scope. When no listener is set, the calls through it
 * are skipped, but the pending references are still updated.
 */
package app.livestream.results

import app.player.MetaDataListener
import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.domain.data.livestream.handlePollSignal
import com.prirero.android.domain.data.livestream.handleSlideSignal
import com.prirero.android.domain.data.livestream.highlightQuestion
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Slide
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.utils.JsonMapperProvider
import text.StringTable
import timber.log.Timber
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LiveStreamMetaDataListener(
    private val dataSource: LivePollResultsClient
) : MetaDataListener {

    override fun onMetaData(metaData: Map<String, Any?>) {
        Timber.d(StringTable.get(4810) + "$metaData")

        // Check if stream is live
        (metaData["is_live"] as? Boolean)?.let { isLive ->
            dataSource.listener?.handleIsLiveFromId3(isLive)
        }

        // When started is true, poll, Q&A and slide entries in this map are ignored entirely.
        if (!dataSource.started) {
            // A missing or unconvertible poll entry becomes null here and is still wrapped into a
            // Poll, so it reaches the clearing branch below as a null pollExecution.
            val poll = runCatching {
                val mapper = JsonMapperProvider.getObjectMapper()
                val polls = metaData["poll"]?.let {
                    mapper.convertValue<Map<String, Any?>>(it)
                }
                polls
            }
                .getOrNull()
                .let { pollResult ->
                    dataSource.objectMapper.convertValue<Poll>(
                        mapOf("pollExecution" to pollResult),
                    )
                }
            val pollExecution = poll.pollExecution

            dataSource.pendingPollUpdate.also {
                // A closed vote with hidden results counts as no poll: the pending execution is
                // dropped, a null poll is sent, and both poll subscriptions are removed from the
                // connection.
                if (pollExecution == null || pollExecution.votingClosed && !pollExecution.showResults) {
                    it.set(null)
                    dataSource.listener?.run { scope.launch { handlePollSignal(null, false) } }
                    dataSource.connection.removeListener(dataSource.pollSubscription)
                    dataSource.connection.removeListener(dataSource.pollResultsSubscription)
                } else {
                    // getAndSet stores the new execution before any request, so a repeat of the
                    // same id on the next metadata tick triggers no second request.
                    val prevPoll = it.getAndSet(pollExecution)
                    // if pollExecution ID is different, request its results
                    if (prevPoll?.id != pollExecution.id){
                        when(pollExecution.type) {
                            Type.MULTIPLE_CHOICE -> {
                                // Multiple-choice results are fetched only when the execution
                                // allows live results, while word clouds are always fetched.
                                if(pollExecution.showResultsLive) {
                                    dataSource.requestPollResults(pollExecution.id)
                                }
                            }
                            Type.WORD_CLOUD -> {
                                dataSource.requestWordCloud(pollExecution.id)
                            }
                        }
                    }
                    // True for a new id, or for the same id whose results just became visible, for
                    // example prev showResults false and now true.
                    val prevPollExuctionId = prevPoll?.id != pollExecution.id
                        || prevPoll?.showResults != true && pollExecution.showResults
                    // the same execution without results is only passed on while the stream is published
                    if(!pollExecution.showResults && prevPoll?.id == pollExecution.id && dataSource.listener?.liveStreamState?.value?.stream?.state != LiveStream.State.PUBLISHED)
                        // return@also leaves only this poll block, so Q&A and slide entries are
                        // still processed.
                        return@also
                    dataSource.listener?.run { scope.launch { handlePollSignal(poll, prevPollExuctionId) } }
                }
            }

            val qnaObject = metaData["qna"]
            val qna = qnaObject?.let {
                runCatching { dataSource.objectMapper.convertValue<Question>(it) }.getOrNull()
            }
            if (qna == null) {
                dataSource.listener?.run { scope.launch { highlightQuestion(null, false) } }
            } else {
                // An unconvertible qna entry is treated like an absent one and clears the
                // highlight without touching pendingQuestionsUpdate.
                val lastQuestion = dataSource.pendingQuestionsUpdate.getAndSet(qna)
                val prevWordCloudId = lastQuestion?.id != qna.id
                dataSource.listener?.run { scope.launch { highlightQuestion(qna, prevWordCloudId) } }
            }

            val slideObject = metaData["slide"]
            val slideMap = slideObject?.let {
                runCatching {dataSource.objectMapper.convertValue<Map<String, Any>>(it) }.getOrNull()
            }
            val slideshowDocId = slideMap?.get("slideshowDocId") as? String
            val slideIndex = slideMap?.get("slideIndex") as? Int
            // Both fields must be present with the exact types; otherwise the slide in the
            // listener's state is cleared.
            if (slideshowDocId != null && slideIndex != null) {
                dataSource.listener?.run { scope.launch { handleSlideSignal(Slide(slideshowDocId, slideIndex)) } }
            } else {
                dataSource.listener?.stateFlow?.update { it.copy(slide = null) }
            }
        }
    }
}
