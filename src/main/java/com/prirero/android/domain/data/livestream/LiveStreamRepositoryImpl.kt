package com.prirero.android.domain.data.livestream

import app.livestream.LiveSessionTypeOverride
import app.livestream.results.LivePollResultsClient
import app.livestream.results.LiveStreamRemoteDataSource
import app.services.AppContainer
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.data.livestream.ds.LiveStreamRemoteDataSourceImpl
import com.prirero.android.domain.data.livestream.ds.postPollingVote
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livestream.PendingUpvotes
import repository.LiveStreamRepository

/**
 * Holds the state of the live stream being watched. REST fetches (each after a random wait of up
 * to the given delay, to spread the load) and the realtime signals passed on by the
 * LivePollResultsClient both update [stateFlow].
 */
class LiveStreamRepositoryImpl(
    val eventRepository: PrireRoRepository = AppContainer.domainManager,
    val remoteDataSource: LiveStreamRemoteDataSource = LiveStreamRemoteDataSourceImpl(),
    val sessionTypeStore: LiveSessionTypeOverride = AppContainer.lazyDependency10.value as LiveSessionTypeOverride,
) : LiveStreamRepository {

    val stateFlow = MutableStateFlow(LiveStreamRepositoryObject())
    val liveStreamState: StateFlow<LiveStreamRepositoryObject> get() = stateFlow
    var liveStreamId = ""
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val pollResultsClient: Any = LivePollResultsClient()
    val playbackSession = PlaybackSession()
    /** Emits true when a newly highlighted question should be shown. */
    val showHighlightedFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /** Emits true when a poll arrives that may be shown with a transition. */
    val showPollFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /** The questions by id, as last received. */
    val questionCache = HashMap<String, Question>()
    /** The interaction (viewers, reactions) per live stream id, as last received. */
    val interactionCache = HashMap<String, Interaction>()
    /** The answers the user sent, per poll execution id. */
    val pollAnswers = HashMap<String, List<String>>()
    /** The signed slide directories per slideshow doc id. */
    val slideCookies = HashMap<String, SlideCookie>()
    /** Upvotes not yet sent; startPendingUpvotesJob sends them together. */
    var pendingUpvotes = PendingUpvotes()
    /** The running startPendingUpvotesJob, while it waits or sends. */
    var pendingUpvotesJob: Job? = null

    /** The playback session of the player, while one is held. */
    class PlaybackSession {
        @Volatile
        var sessionId: String? = null
    }

    /** Loads the initial Q&A and poll state and the viewers, after up to [delayInMilliseconds]. */
    fun startUpdates(delayInMilliseconds: Long) {
        scope.launch { fetchInitialState(delayInMilliseconds) }
        scope.launch { handleInteractions(true, delayInMilliseconds, null) }
    }

    /**
     * A stream from a signal ([emitToUiStateFlow] false) replaces only a stream already loaded;
     * a fetched one is always taken.
     */
    fun updateStream(stream: LiveStream, emitToUiStateFlow: Boolean) {
        if (emitToUiStateFlow || stateFlow.value.stream != null) {
            stateFlow.update { it.copy(stream = stream) }
        }
    }

    /** Removes the shown poll when its execution is one of the hidden [executionIds]. */
    fun resetPollIfMatched(executionIds: List<String>) {
        stateFlow.update { value -> if (value.poll?.pollExecution?.id in executionIds) value.copy(poll = null) else value }
    }

    fun isStreamless(): Boolean = stateFlow.value.stream?.isStreamless(sessionTypeStore.getSessionType()) == true

    /** The player's live flag: a mismatch with the loaded stream's state makes it load the stream again. */
    fun handleIsLiveFromId3(isLive: Boolean) {
        val stream = stateFlow.value.stream
        stateFlow.update { it.copy(receivedInitialId3Live = true) }
        if (stream != null && isLive != (stream.state == LiveStream.State.LIVE)) {
            scope.launch { fetchLiveStream(5000L, false) }
        }
    }

    /**
     * Upvotes the question, or takes the vote back when the user already upvoted it: the vote is
     * queued in [pendingUpvotes] and sent by startPendingUpvotesJob, started unless one is waiting.
     */
    suspend fun upvoteQuestion(questionId: String) {
        if (!eventRepository.hasActiveEvent()) return
        val upvoted = stateFlow.value.upvotedQuestionsIds.orEmpty()
        val isUpvoted = questionId in upvoted
        pendingUpvotes = if (isUpvoted) pendingUpvotes.copy(questionIds = pendingUpvotes.questionIds - questionId, votes = pendingUpvotes.votes + questionId)
            else pendingUpvotes.copy(questionIds = pendingUpvotes.questionIds + questionId, votes = pendingUpvotes.votes - questionId)
        stateFlow.update { it.copy(upvotedQuestionsIds = if (isUpvoted) upvoted - questionId else upvoted + questionId) }
        if (pendingUpvotesJob?.isActive != true) pendingUpvotesJob = scope.launch { startPendingUpvotesJob() }
    }

    /** Sends the user's answers to the shown poll; on success they are kept with the poll. */
    suspend fun sendPollAnswers(userAnswers: List<String>): NetworkResult<*>? {
        val executionId = stateFlow.value.poll?.pollExecution?.id ?: return null
        if (!eventRepository.hasActiveEvent()) return null
        val result = postPollingVote(eventRepository.getActiveEvent(), liveStreamId, executionId, userAnswers, AppContainer.liveStreamApi)
        if (result is NetworkResult.Success<*>) {
            pollAnswers[executionId] = userAnswers
            stateFlow.update { value ->
                value.copy(poll = value.poll?.takeIf { it.pollExecution?.id == executionId }?.copy(userAnswers = userAnswers) ?: value.poll)
            }
        }
        return result
    }
}
