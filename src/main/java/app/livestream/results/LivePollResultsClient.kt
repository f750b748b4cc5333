/*
 * Manages live-stream result subscriptions on a connection taken from AppContainer's websocket
 * manager provider. Each request method removes the listener held in its slot, builds a new
 * LiveStreamSignalListener whose channel id starts with this client's random UUID prefix and whose
 * path embeds _liveStreamId and the poll execution id, then adds it to the connection.
 * _liveStreamId must be assigned before either request is made.
 */
package app.livestream.results

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.livestream.LiveStreamRepositoryImpl
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.utils.JsonMapperProvider
import app.services.AppContainer
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class LivePollResultsClient {

    var started = false

    val connection = AppContainer.webSocketManagerProvider()
    val objectMapper: ObjectMapper = JsonMapperProvider.objectMapper
    // Random per-client prefix for listener ids
    val channelPrefix = UUID.randomUUID().toString()
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so both request
     * methods depend on it being set.
     */
    lateinit var _liveStreamId: String
    var listener: LiveStreamRepositoryImpl? = null

    var liveStreamSubscription: LiveStreamSignalListener? = null
    var interactionsSubscription: LiveStreamSignalListener? = null
    var moderationSubscription: LiveStreamSignalListener? = null
    var highlightSubscription: LiveStreamSignalListener? = null
    var questionsSubscription: LiveStreamSignalListener? = null
    var pollSubscription: LiveStreamSignalListener? = null
    var pollResultsSubscription: LiveStreamSignalListener? = null
    var captionsSubscription: LiveStreamSignalListener? = null

    val pendingPollUpdate = AtomicReference<PollExecution>()
    val pendingQuestionsUpdate = AtomicReference<Question>()


    val playerListener = LiveStreamMetaDataListener(this)

    /**
     * Example: stream "abc" and execution "p1" give channel prefix + "poll_abc" and path
     * "abc/poll/results/p1".
     */
    fun requestPollResults(pollExecutionId: String) {
        // Removing first keeps the old results listener from staying registered next to the new
        // one.
        connection.removeListener(pollResultsSubscription)
        pollResultsSubscription = LiveStreamSignalListener(
            this,
            channelPrefix + String.format("poll_%s", _liveStreamId),
            String.format("%s/poll/results/%s", _liveStreamId, pollExecutionId),
            5
        )
        connection.addListener(pollResultsSubscription!!)
    }

    /**
     * Follows the same steps as requestPollResults with word-cloud channel and path, storing the
     * listener in pollSubscription.
     */
    fun requestWordCloud(pollExecutionId: String) {
        connection.removeListener(pollSubscription)
        pollSubscription = LiveStreamSignalListener(
            this,
            channelPrefix + String.format("word_cloud_%s", _liveStreamId),
            String.format("%s/word-cloud/results/%s", _liveStreamId, pollExecutionId),
            7
        )
        connection.addListener(pollSubscription!!)
    }
}
