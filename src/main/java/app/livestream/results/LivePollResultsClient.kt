package app.livestream.results

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.livestream.LiveStreamInteractions
import com.prirero.android.utils.JsonMapperProvider
import app.services.AppContainer
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps at most one poll-results listener and one word-cloud listener at a time; a new request
 * replaces the earlier one.
 */
class LivePollResultsClient {

    private var started = false

    private val requestManager = AppContainer.requestManager
    private val objectMapper: ObjectMapper = JsonMapperProvider.objectMapper
    // Random per-client prefix for listener ids
    private val baseUrl = UUID.randomUUID().toString()
    /**
     * Must be set before either request method runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _liveStreamId: String
    private var liveStream: LiveStreamInteractions? = null

    private var questionsRequest: LiveStreamSignalListener? = null
    private var quizRequest: LiveStreamSignalListener? = null
    private var reactionsRequest: LiveStreamSignalListener? = null
    private var qnaRequest: LiveStreamSignalListener? = null
    private var pollsRequest: LiveStreamSignalListener? = null
    private var wordCloudRequest: LiveStreamSignalListener? = null
    private var pollRequest: LiveStreamSignalListener? = null
    private var chatRequest: LiveStreamSignalListener? = null

    private val pendingPollRequest = AtomicReference<RequestPollResultsEvent>()
    private val pendingWordCloudRequest = AtomicReference<RequestWordCloudResultsEvent>()


    val listener = LiveStreamMetaDataListener(this)

    fun requestPollResults(pollExecutionId: String) {
        // The earlier poll listener is removed before being replaced, so results from an older
        // execution stop arriving.
        requestManager.removeListener(pollRequest)
        // Same listener id for every poll on a stream; only the path carries the execution id,
        // e.g. "s1/poll/results/e9".
        pollRequest = LiveStreamSignalListener(
            this,
            baseUrl + String.format("poll_%s", _liveStreamId),
            String.format("%s/poll/results/%s", _liveStreamId, pollExecutionId),
            5
        )
        requestManager.addListener(pollRequest!!)
    }

    fun requestWordCloud(pollExecutionId: String) {
        // The earlier word-cloud listener is removed first, as with poll results.
        requestManager.removeListener(wordCloudRequest)
        wordCloudRequest = LiveStreamSignalListener(
            this,
            baseUrl + String.format("word_cloud_%s", _liveStreamId),
            String.format("%s/word-cloud/results/%s", _liveStreamId, pollExecutionId),
            7
        )
        requestManager.addListener(wordCloudRequest!!)
    }
}
