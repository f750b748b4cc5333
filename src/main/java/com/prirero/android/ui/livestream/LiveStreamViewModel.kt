/*
 * Runs the screen model for one live stream: it reads the stream id from the saved state, points
 * the shared live-stream repository and its realtime results client at that stream, and registers
 * player listeners. Repository state, blocked users, poll answer limits and caption tracks are
 * combined into one `LiveUiState` flow. One-shot UI requests (picture-in-picture, poll shown,
 * close) are queued in an events list until the UI consumes them by id. User actions (questions,
 * upvotes, poll votes, word-cloud entries) go to the repository or remote data source and report
 * back through `messages`. `onCleared` detaches the listeners, subscriptions and caches that
 * `init` set up.
 */
package com.prirero.android.ui.livestream

import analytics.AnalyticsManagerImpl as Analytics
import analytics.AnalyticsManager
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import captions.CaptionItem
import app.network.interceptor.AppHelpers
import com.fasterxml.jackson.module.kotlin.convertValue
import com.fasterxml.jackson.module.kotlin.readValue
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirero.android.api.ApiUrls
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.data.livestream.LiveStreamRefresher
import com.prirero.android.domain.data.livestream.LiveStreamRepositoryImpl
import com.prirero.android.domain.data.livestream.ds.LiveStreamRemoteDataSourceImpl
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.state.ClearSubmitLoading
import com.prirero.android.ui.livestream.state.CloseStream
import com.prirero.android.ui.livestream.state.ExitPictureInPicture
import com.prirero.android.ui.livestream.state.HardRelease
import com.prirero.android.ui.livestream.state.LiveStreamEvents
import com.prirero.android.ui.livestream.state.LiveUiState
import com.prirero.android.ui.livestream.state.Message
import com.prirero.android.ui.livestream.state.NewPoll
import com.prirero.android.ui.livestream.state.PollUiState
import com.prirero.android.ui.livestream.state.RequestPictureInPicture
import com.prirero.android.ui.livestream.state.ShowHighlighted
import com.prirero.android.ui.livestream.state.ShowPoll
import com.prirero.android.ui.livestream.state.ShowSubmitLoading
import com.prirero.android.ui.livestream.state.toUiState
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import com.prirero.android.utils.analytics.services.PrireRoAnalyticsService
import app.config3.ConfigurationManager
import app.config3.RemoteConfig
import app.services.ServiceLocator
import ef.aa_2
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale
import app.livestream.LiveSessionTypeOverride
import app.player.MetaDataListener
import app.livestream.results.LiveStreamSignalListener
import app.livestream.results.LivePollResultsClient
import repository.LiveStreamRepository
import app.branding.ComposeStateFactory
import app.i18n.NetworkUtils
import app.i18n.ScanFlags
import app.i18n.TemplateRenderer
import app.i18n.TranslationProvider

/**
 * Most collaborators default to `ServiceLocator` instances, and several are cast to concrete
 * types, so any injected replacement must be of those types. With `isPreview` true the first
 * `init` block does nothing, so no stream id, navigation doc or realtime subscriptions are set up.
 */
class LiveStreamViewModel(
    savedStateHandle: SavedStateHandle,
    private val liveStreamRepository: LiveStreamRepository,
    private val overrideManager: LiveSessionTypeOverride = ServiceLocator.lazyDependency10.value as LiveSessionTypeOverride,
    eventRepository: PrireRoRepository = ServiceLocator.domainManager,
    private val trHelper: TranslationProvider = ServiceLocator.userSessionService,
    private val appScriptsExecutor: AppScriptsExecutor = ServiceLocator.appScriptsExecutorProvider(),
    private val analyticsManager: AnalyticsManager = Analytics,
    private val prireRoAnalyticsService: PrireRoAnalyticsService = ServiceLocator.analyticsServiceProvider,
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelperProvider(),
    private val configurationManager: ConfigurationManager = ServiceLocator.configurationManager,
    isPreview: Boolean = false,
) : ViewModel() {

    /**
     * Set only in the first `init` block when not in preview; it is read again by
     * `onVisibilityChanged` and `onCleared`.
     */
    private lateinit var liveStreamId: String
    /**
     * Taken from the saved state and passed into every `toUiState` call; it stays null when the
     * saved value is missing or of another type.
     */
    private var navDoc: WebViewNavDoc? = null

    /**
     * Read-only view of the repository's mutable state; every snapshot read in this class
     * (`stream`, `poll`) comes from here.
     */
    private val repositoryState =
        (liveStreamRepository as LiveStreamRepositoryImpl).stateFlow.asStateFlow()

    /**
     * Pending one-shot UI events. Producers append with `update` on a copied list, and `consumed`
     * removes an event by its id, so one event stays queued until the UI acknowledges it.
     */
    private val _events = MutableStateFlow<List<LiveStreamEvents>>(emptyList())
    val events: StateFlow<List<LiveStreamEvents>>
            = _events.asStateFlow()

    /**
     * Snackbar-style messages in Compose state. The UI removes a message through
     * `onUserSentMessage` once it has been shown.
     */
    var messages by ComposeStateFactory.mutableStateOf(emptyList<Message>())
        private set
    /**
     * Ids of poll executions for which the server reported `ANSWER_LIMIT_EXCEEDED`; it is fed into
     * the UI state so those polls can be shown as closed to further answers.
     */
    private val _answersLimitExceededForPollsFlow = MutableStateFlow(listOf<String>())

    //question and answers
    @VisibleForTesting
    internal var isQnaModerated = false
    @VisibleForTesting
    internal var isPrivateQna = false
    /**
     * Caption tracks as last reported by the player after label mapping; null means no usable
     * track remained, and an empty list is only the starting value.
     */
    private var captionsFlow = MutableStateFlow<List<CaptionItem>?>(emptyList())
    /**
     * Maps a player track label to a display label. While it is set, tracks whose label has no
     * entry are dropped; it is refreshed from the stream on each UI state emission.
     */
    @VisibleForTesting
    internal var captionsLabels: Map<String, String>? = null
    /**
     * Display labels to hide, applied after label mapping; refreshed from the stream together with
     * `captionsLabels`.
     */
    @VisibleForTesting
    internal var captionsToIgnore: List<String>? = null
    /**
     * True only when the stream enables live captions and at least one caption track survived
     * filtering.
     */
    var captionsEnabled by ComposeStateFactory.mutableStateOf(false)

    /**
     * Blocked-user ids for the active event; it is resolved once at construction, so the event
     * active at that moment is the one that counts.
     */
    private val blockedUsersFlow: Flow<List<String>> = eventRepository.let { repo ->
        repo.getBlockedUsersFlow(repo.getActiveEvent().appEIDPID)
    }

    /**
     * Player listener used only for subtitle track changes; all other callbacks are left empty.
     */
    private val playerListener: MetaDataListener = object : MetaDataListener {

        override fun sendStatistics(
            sessionId: String,
            playlistId: String,
            uri: String,
            type: String,
            codec: String,
            resolution: String,
            bitrate: Int,
            bufferCount: Int,
            bufferDuration: Int,
            currentPosition: Long,
            playlistUri: String
        ) {
        }

        override fun onMetaData(metaData: Map<String, Any?>) {
        }

        override fun onRenderedFirstFrame() {
        }

        override fun onLoadingChanged(loading: Boolean) {
        }

        override fun onMutedStateChanged(muted: Boolean) {
        }

        // Turns raw player tracks into the list shown to the user and publishes it to
        // `captionsFlow`, which triggers a new UI state.
        override fun onSubtitlesTracksInfoChanged(textTracks: List<CaptionItem>) {
            // Without a label map, a track keeps its label or falls back to its language's display
            // name (code "de" gives "German" in an English locale). With map {"en":"English"},
            // tracks labelled "en" and "fr" become just "English". Ignored labels are then
            // removed, and an empty result becomes null.
            val actualCaptions = if (captionsLabels.isNullOrEmpty()) {
                textTracks.map {
                    val label = it.label ?: it.language?.let { code -> Locale(code).displayLanguage }
                    it.copy(label = label)
                }
            } else {
                textTracks.map { it.copy(label = captionsLabels?.get(it.label)) }
                    .filter { it.label != null }
            }.filterNot { captionsToIgnore?.contains(it.label) == true }.ifEmpty { null }

            captionsFlow.update { actualCaptions }
        }
    }

    /**
     * Separate player listener that turns playback statistics into analytics events; its other
     * callbacks are left empty.
     */
    private val statsListener = object : MetaDataListener {

        override fun sendStatistics(
            sessionId: String,
            playlistId: String,
            uri: String,
            type: String,
            codec: String,
            resolution: String,
            bitrate: Int,
            bufferCount: Int,
            bufferDuration: Int,
            currentPosition: Long,
            playlistUri: String
        ) {
            // Statistics are reported only while the repository holds a stream, since the document
            // id and type come from its `analyticParams` (a missing id becomes an empty string).
            repositoryState.value.stream?.let { stream ->
                analyticsManager.track(
                    LiveStreamEvent(
                        docId = stream.analyticParams?.get("document_id") as? String ?: "",
                        docType = stream.analyticParams?.get("document_type") as? String,
                        player = LiveStreamEvent.PlayerEvent(
                            source = LiveStreamEvent.PlayerEvent.Source(
                                src = uri,
                                type = type,
                            ),
                            bufferCount = bufferCount,
                            bufferDuration = bufferDuration,
                            videoTime = currentPosition,
                        ),
                        network = LiveStreamEvent.NetworkInfo(
                            effectiveType = NetworkUtils.getNetworkClass()
                        ),
                        videoSessionId = sessionId,
                        bandwidth =  bitrate,
                        codecs = codec,
                        resolution = resolution,
                        playlistUri = listOf(playlistUri),
                    )
                )
            }
        }

        override fun onMetaData(metaData: Map<String, Any?>) {
        }

        override fun onRenderedFirstFrame() {
        }

        override fun onLoadingChanged(loading: Boolean) {
        }

        override fun onMutedStateChanged(muted: Boolean) {
        }

        override fun onSubtitlesTracksInfoChanged(textTracks: List<CaptionItem>) {
        }
    }

    /**
     * Points the shared repository and results client at this stream. Order matters: the id must
     * be set on both before the subscription channel names are built from `_liveStreamId` and
     * before refresh and updates start.
     */
    init {
        if (!isPreview) {
            // The navigation doc is the fallback source of the stream id when the fragment key is
            // absent; if both are missing the id becomes an empty string.
            navDoc = savedStateHandle.get<Any>("nav_doc") as? WebViewNavDoc
            liveStreamId =
                (savedStateHandle.get<String>("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY") ?: navDoc?.liveStreamId).orEmpty()

            // Reset the repository to the opened live stream
            val liveStreamRepo = liveStreamRepository as LiveStreamRepositoryImpl
            // Replacing the state with a fresh object for this id discards whatever an earlier
            // stream left in the shared repository.
            liveStreamRepo.liveStreamId = liveStreamId
            liveStreamRepo.stateFlow.update { LiveStreamRepositoryObject(liveStreamId) }

            // Subscribe the realtime channels of this live stream
            val resultsClient = liveStreamRepo.pollResultsClient as LivePollResultsClient
            // The results client forwards realtime updates to the repository, which therefore must
            // be its listener before any subscription is added.
            resultsClient._liveStreamId = liveStreamId
            resultsClient.listener = liveStreamRepo
            AppHelpers.playerController.addListener(resultsClient.playerListener)
            val connection = resultsClient.connection
            val channelPrefix = resultsClient.channelPrefix

            // Each subscription is removed before a new one is added, so reopening a stream does
            // not leave the previous stream's channel attached to the connection.
            connection.removeListener(resultsClient.liveStreamSubscription)
            // The channel name is the client's prefix plus "liveStream_" and the id, and the
            // second argument is the update path; for id "abc" these are "<prefix>liveStream_abc"
            // and "liveStream/abc/appUpdate".
            val liveStreamSubscription = LiveStreamSignalListener(
                resultsClient,
                channelPrefix + String.format("liveStream_%s", resultsClient._liveStreamId),
                String.format("liveStream/%s/appUpdate", resultsClient._liveStreamId),
                1
            )
            resultsClient.liveStreamSubscription = liveStreamSubscription
            connection.addListener(liveStreamSubscription)

            connection.removeListener(resultsClient.questionsSubscription)
            val questionsSubscription = LiveStreamSignalListener(
                resultsClient,
                channelPrefix + String.format("questions_%s", resultsClient._liveStreamId),
                String.format("liveStream/%s/questions", resultsClient._liveStreamId),
                6
            )
            resultsClient.questionsSubscription = questionsSubscription
            connection.addListener(questionsSubscription)

            connection.removeListener(resultsClient.interactionsSubscription)
            val interactionsSubscription = LiveStreamSignalListener(
                resultsClient,
                channelPrefix + String.format("vm_interactions_%s", resultsClient._liveStreamId),
                String.format("liveStream/%s/interactions", resultsClient._liveStreamId),
                0
            )
            resultsClient.interactionsSubscription = interactionsSubscription
            connection.addListener(interactionsSubscription)

            // Runs one refresh and then starts periodic updates with a zero initial delay, after
            // the realtime listeners are in place.
            LiveStreamRefresher.refresh(liveStreamRepo, true)
            liveStreamRepo.startUpdates(0L)

            // Both player listeners are removed again in `onCleared`, which keeps them from
            // outliving this model.
            AppHelpers.playerController.addListener(playerListener)
            AppHelpers.playerController.addListener(statsListener)
            // Tags crash reports with the open stream; `onCleared` resets the same key.
            FirebaseCrashlytics.getInstance().setCustomKey(LIVE_STREAM_ID_KEY, liveStreamId)
        }
    }

    /**
     * Computed once at construction: the event icon URL under the active event's node and eid, or
     * an empty string when there is no active event.
     */
    private val eventImageUrl = if (eventRepository.hasActiveEvent()) ApiUrls.eidApiUrlBuilder(
        eventRepository.getActiveEvent().nodeUrl,
        eventRepository.getActiveEvent().eid
    ).append("/event-icon").toString() else ""

    /**
     * Turns the repository's highlight and poll signals into queued events; only `true` emissions
     * count, and collection stops with `viewModelScope`.
     */
    init {
        (liveStreamRepository as LiveStreamRepositoryImpl).let { liveRepo ->
            liveRepo.showHighlightedFlow.asSharedFlow().filter { it == true }.onEach {
                _events.update { events -> events.toMutableList().apply { add(ShowHighlighted) } }
            }.launchIn(viewModelScope)

            liveRepo.showPollFlow.asSharedFlow().filter { it == true }.onEach {
                _events.update { events -> events.toMutableList().apply { add(ShowPoll) } }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Combines four sources into the screen state and is shared eagerly with `Loading` as the
     * start value, so collection begins at construction even before the UI subscribes.
     * `runningReduce` passes each repository snapshot through `checkIfIsNewPoll` along with the
     * previous one; the first snapshot is emitted without that call.
     */
    @get:JvmName("uiStateFlow")
    val uiState: StateFlow<LiveUiState> = combine(
        blockedUsersFlow,
        repositoryState.runningReduce(::checkIfIsNewPoll),
        _answersLimitExceededForPollsFlow,
        captionsFlow,
    ) { blockedUsers, state, answersLimitExceededForPolls, captions ->
        if (state.stream?.isDeleted == true) _events.update { it.toMutableList().apply { add(CloseStream) } }
        // Like the deletion check above, this appends an event on every combined emission while
        // the flag is set, not just on the first one.
        if (state.hardRelease == true) _events.update { it.toMutableList().apply { add(HardRelease) } }
        // These fields are updated before `toUiState` runs because `generateEmptyString` reads
        // `isPrivateQna`, and the question senders and caption listener read the others between
        // emissions.
        isQnaModerated = state.stream?.qnaModerationEnabled == true
        isPrivateQna = state.stream?.qnaPrivateEnabled == true
        captionsLabels = state.stream?.liveCaptionsLabels
        captionsToIgnore = state.stream?.liveCaptionsIgnore
        captionsEnabled = state.stream?.liveCaptionsEnabled == true && !captions.isNullOrEmpty()
        // The dark-mode flag, override session type and blocked users are read at each emission,
        // so a change in one of them shows up only when one of the four combined flows emits next.
        state.toUiState(
            navDoc = navDoc,
            emptyString = generateEmptyString(
                eventRepository
            ),
            eventImageUrl = eventImageUrl,
            shouldShowUserInitials = eventRepository.shouldShowInitials(),
            isInDarkMode = contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark,
            blockedUsers = blockedUsers,
            answersExceededForPolls = answersLimitExceededForPolls,
            event = eventRepository.getActiveEvent(),
            overrideSessionType = overrideManager.getSessionType(),
            overrideSessionTypeEnabled = (configurationManager as RemoteConfig).hasLiveStreamVisibilityToggle(),
            captions = captions,
        ).also {
            // Runs on every produced state; the repeat check in `trackPrireRoAnalyticsEvent`
            // prevents duplicate view events.
            trackPollsAndQnaAnalytics(it)
        }
    }.stateIn(
        scope = viewModelScope,
        initialValue = LiveUiState.Loading,
        started = SharingStarted.Eagerly,
    )

    /**
     * Plain getter for callers that cannot use the property, whose JVM getter is renamed to
     * `uiStateFlow`.
     */
    fun getUiState() = uiState

    /**
     * Ensures the multiple-word tooltip appears once per stretch of text containing a space.
     */
    private var didShowMultipleWordAnswerTooltip = false

    /**
     * Example: typing "a" does nothing, "a b" shows the tooltip, "a bc" shows nothing more, and
     * clearing back to "a" re-arms it.
     */
    fun onWordCloudTextChanged(text: String) {
        if (text.contains(" ") && !didShowMultipleWordAnswerTooltip) {
            didShowMultipleWordAnswerTooltip = true
            messages += Message(trHelper.translate("live-stream.polling.alert.multiple_word_answer_tooltip"))
        } else if (!text.contains(" ")) {
            didShowMultipleWordAnswerTooltip = false
        }
    }

    /**
     * Despite the name, this removes the message with the given id, which the UI calls after
     * showing it.
     */
    fun onUserSentMessage(id: Long) {
        messages = messages.filter { it.id != id }
    }

    /**
     * Records globally which stream is on screen. On hide it clears the value only if it still
     * points at this stream, so a newer screen's id is not wiped.
     */
    fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            ScanFlags.activeLiveStreamId = liveStreamId
        } else {
            if (ScanFlags.activeLiveStreamId == liveStreamId) {
                ScanFlags.activeLiveStreamId = null
            }
        }
    }

    /**
     * Undoes the `init` setup on the shared repository and results client, so the next opened
     * stream starts without this stream's listeners, caches or pending updates.
     */
    override fun onCleared() {
        super.onCleared()
        FirebaseCrashlytics.getInstance().setCustomKey(LIVE_STREAM_ID_KEY, "null")
        FirebaseCrashlytics.getInstance().setCustomKey(SESSION_KEY, "null")
        AppHelpers.playerController.removeListener(playerListener)
        AppHelpers.playerController.removeListener(statsListener)
        if (ScanFlags.activeLiveStreamId == liveStreamId) {
            ScanFlags.activeLiveStreamId = null
        }

        // Stop tracking the live stream in the repository
        val liveStreamRepo = liveStreamRepository as LiveStreamRepositoryImpl
        // The remote leave call is made only when there is no playback session id and an event is
        // still active.
        if (liveStreamRepo.playbackSession.sessionId.isNullOrEmpty()) {
            val repo = liveStreamRepo.eventRepository
            if (repo.hasActiveEvent()) {
                (liveStreamRepo.remoteDataSource as LiveStreamRemoteDataSourceImpl)
                    .leaveLiveStream(repo.getActiveEvent(), liveStreamRepo.liveStreamId)
            }
        }
        // Caches and state are reset before the results client is detached, which leaves the
        // repository empty for any reader that still holds it.
        liveStreamRepo.questionCache.clear()
        liveStreamRepo.interactionCache.clear()
        liveStreamRepo.stateFlow.update { LiveStreamRepositoryObject() }

        val resultsClient = liveStreamRepo.pollResultsClient as LivePollResultsClient
        // Pending poll and question updates are dropped so that nothing queued is delivered after
        // the listener is cleared.
        resultsClient.pendingPollUpdate.set(null)
        resultsClient.pendingQuestionsUpdate.set(null)
        resultsClient.listener = null
        AppHelpers.playerController.removeListener(resultsClient.playerListener)
        val connection = resultsClient.connection
        // Removes every subscription slot the client holds, including ones not created in this
        // class.
        connection.removeListener(resultsClient.liveStreamSubscription)
        connection.removeListener(resultsClient.interactionsSubscription)
        connection.removeListener(resultsClient.moderationSubscription)
        connection.removeListener(resultsClient.highlightSubscription)
        connection.removeListener(resultsClient.questionsSubscription)
        connection.removeListener(resultsClient.pollSubscription)
        connection.removeListener(resultsClient.pollResultsSubscription)
        connection.removeListener(resultsClient.captionsSubscription)
        // Cancels the repository's running jobs, such as the updates started in `init`, while
        // keeping its scope usable for the next stream.
        liveStreamRepo.scope.coroutineContext.cancelChildren()
    }

    /**
     * Whole seconds left in the 60-second window since the last non-moderated question, using
     * integer division; sent 10 s ago gives (60000 − 10000) / 1000 = 50.
     */
    internal fun remainingSecondsBeforeSendANewQuestion(): Long = QNA_NON_MODERATED_TIMEOUT_IN_MILLIS.minus(
        System.currentTimeMillis() - lastNonModeratedQuestionTimeInMillis
    ).div(1000)

    /**
     * Time of the last non-moderated question sent, in epoch milliseconds; 0 until the first one.
     */
    @VisibleForTesting
    internal var lastNonModeratedQuestionTimeInMillis = 0L
    /**
     * Non-moderated questions sent within the current window; `sendNonModeratedQuestion` resets it
     * once the window has passed.
     */
    @VisibleForTesting
    internal var numOfNonModeratedQuestionPerMinute = 0

    /**
     * Despite its name, this returns true while fewer than 60000 ms have passed since the last
     * non-moderated question, meaning the window is still open.
     */
    internal fun isQnaNonModeratedTimeoutExpired() =
        QNA_NON_MODERATED_TIMEOUT_IN_MILLIS > (System.currentTimeMillis() - lastNonModeratedQuestionTimeInMillis)

    /**
     * Requests picture-in-picture only for a `Studio` state that is playable and a stream that is
     * not streamless under the current session type override; the return value tells the caller
     * whether the request was queued.
     */
    fun enterPipMode(): Boolean {
        val isPlayable = (uiState.value as? LiveUiState.Studio)?.isPlayable ?: false
        val showPip = repositoryState.value.stream?.let {
            !it.isStreamless(overrideManager.getSessionType()) && isPlayable
        } ?: false
        if (showPip) {
            _events.update { it.toMutableList().apply { add(RequestPictureInPicture) } }
        }
        return showPip
    }

    fun exitPipMode() {
        _events.update { it.toMutableList().apply { add(ExitPictureInPicture) } }
    }

    /**
     * Opens a participant's document through an app script; the stream id is passed as `id`.
     */
    fun openPaxDetail(pid: String) {
        viewModelScope.launch {
            repositoryState.value.stream?.let {
                if (!it.isStreamless(overrideManager.getSessionType()) && it.state == LiveStream.State.LIVE) {
                    _events.update { events -> events.toMutableList().apply { add(RequestPictureInPicture) } }
                    // When a live, non-streamless stream is shown, picture-in-picture is requested
                    // first and the script waits 500 ms before opening the document.
                    delay(500L)
                }
            }
            appScriptsExecutor.executeAppScriptWithCallbacks(
                AppScriptInfo(
                    jsPath = "actions/open-document",
                    params = mapOf("id" to pid)
                )
            )
        }
    }

    /**
     * Drops the acknowledged event; an unknown id leaves the list unchanged.
     */
    fun consumed(id: Long) {
        _events.update { it.filter { e -> e.id != id } }
    }

    /**
     * Renders the empty Q&A text as a template filled from the active event's user fields (an
     * empty map when no event is active), choosing the private or the public text from
     * `isPrivateQna`.
     */
    private fun generateEmptyString(eventRepository: PrireRoRepository): String {
        val user = if (eventRepository.hasActiveEvent())
            JsonMapperProvider.getObjectMapper().convertValue<Map<String, Any?>>(
                eventRepository.getActiveEvent().user
            ) else emptyMap()
        return TemplateRenderer.renderTemplate(
            user,
            when (isPrivateQna) {
                true -> trHelper.translate("qna.private_empty")
                false -> trHelper.translate("qna.empty")
            },
        )
    }

    // questions
    internal fun checkIfIsNewPoll(
        oldState: LiveStreamRepositoryObject,
        newState: LiveStreamRepositoryObject
    ): LiveStreamRepositoryObject {
        // A new poll is flagged only when the new execution id is non-null and differs from the
        // previous one; a poll that closes (id becomes null) or a repeat of the same id queues
        // nothing. The new state is always returned unchanged.
        val isNewExecutionId = newState.poll?.pollExecution?.id != null &&
                newState.poll?.pollExecution?.id != oldState.poll?.pollExecution?.id
        if (isNewExecutionId) _events.update { it.toMutableList().apply { add(NewPoll) } }
        return newState
    }

    fun upvoteQuestion(questionId: String) {
        viewModelScope.launch {
            (liveStreamRepository as LiveStreamRepositoryImpl).upvoteQuestion(questionId)
        }
    }

    /**
     * The path depends on the moderation flag from the latest UI state emission.
     */
    fun sendQuestion(question: String, anonymous: Boolean) {
        viewModelScope.launch {
            if (isQnaModerated) {
                sendModeratedQuestion(question, anonymous)
            } else {
                sendNonModeratedQuestion(question, anonymous)
            }
        }
    }

    /**
     * Allows at most `MAX_NUM_OF_NON_MODERATED_QNA_X_MIN` questions while each one follows the
     * previous by less than 60 s. With questions at 0 s, 10 s and 20 s, the first two are sent and
     * the third is refused with 50 seconds remaining; once 60 s pass after the last send, the
     * counter resets.
     */
    internal suspend fun sendNonModeratedQuestion(question: String, anonymous: Boolean) {
        if (!isQnaNonModeratedTimeoutExpired()) {
            numOfNonModeratedQuestionPerMinute = 0
        }

        // After a window that has passed, the counter was just reset to 0, so the first operand
        // holds; within the window only the count decides.
        if ((numOfNonModeratedQuestionPerMinute < MAX_NUM_OF_NON_MODERATED_QNA_X_MIN)
            || !isQnaNonModeratedTimeoutExpired()
        ) {

            numOfNonModeratedQuestionPerMinute++
            lastNonModeratedQuestionTimeInMillis = System.currentTimeMillis()
            // The same post call as moderated questions, but without the generic "posted" message,
            // since the question appears directly.
            sendModeratedQuestion(question, anonymous, showPosted = false)
        } else {
            // The translated limit text has its "{0}" placeholder replaced with the remaining
            // seconds.
            messages += Message(
                trHelper.translate("qna.input.qna_limit").replace(
                    "{0}",
                    remainingSecondsBeforeSendANewQuestion().toString()
                ),
            )
        }
    }

    /**
     * Posts the question for the repository's current stream and active event. On success a
     * private Q&A always shows its own confirmation, while other cases show one only when
     * `showPosted` is true; a failure shows the error text.
     */
    @VisibleForTesting
    internal suspend fun sendModeratedQuestion(
        question: String,
        anonymous: Boolean,
        showPosted: Boolean = true
    ) {
        val liveStreamRepo = liveStreamRepository as LiveStreamRepositoryImpl
        val event = liveStreamRepo.eventRepository.getActiveEvent()
        val response = (liveStreamRepo.remoteDataSource as LiveStreamRemoteDataSourceImpl)
            .postQuestion(event, liveStreamRepo.liveStreamId, question, anonymous)
        when (response) {
            is NetworkResult.Success<*> -> {
                if (isPrivateQna) {
                    messages += Message(trHelper.translate("qna.private_input_posted"))
                } else if (showPosted) {
                    messages += Message(trHelper.translate("qna.input.posted"))
                }
            }

            is NetworkResult.Error -> {
                messages += Message(trHelper.translate("qna.input.error"))
            }
            NetworkResult.Loading -> {}
        }
    }

    // poll
    fun sendPollingVote(userAnswers: List<String>, successMessage: Message? = null, isWordCloud: Boolean) {
        // Votes are ignored without feedback while a `Studio` stream is only published; no loading
        // event is queued in that case.
        if ((uiState.value as? LiveUiState.Studio)?.streamState == LiveStream.State.PUBLISHED) {
            return
        }

        // The loading event goes out before the request starts; each result branch except null and
        // `Loading` queues `ClearSubmitLoading`.
        _events.update { it.toMutableList().apply { add(ShowSubmitLoading) } }
        viewModelScope.launch {
            val result = (liveStreamRepository as LiveStreamRepositoryImpl).sendPollAnswers(userAnswers)
            when (result) {
                is NetworkResult.Success<*> -> {
                    _events.update { it.toMutableList().apply { add(ClearSubmitLoading) } }
                    successMessage?.let {
                        messages += successMessage
                    }
                }

                is NetworkResult.Error -> {
                    // The exception message is parsed as a JSON object whose "error" string is the
                    // server code; any parse failure or non-string value gives null.
                    val errorMessageFromServer = try {
                        val errorMap = JsonMapperProvider.getObjectMapper()
                            .readValue<Map<String, Any>>(result.exception.message ?: aa_2.a(2998))
                        errorMap["error"] as? String
                    } catch (e: Throwable) {
                        null
                    }

                    // The server code is used only for word-cloud votes with HTTP 400; every other
                    // failure is handled as the fallback case.
                    val errorMessage = (if (isWordCloud && result.httpCode == 400) {
                        errorMessageFromServer
                    } else {
                        null
                    }) ?: aa_2.a(2998)

                    _events.update { it.toMutableList().apply { add(ClearSubmitLoading) } }
                    messages += when (errorMessage) {
                        "ANSWER_LIMIT_EXCEEDED" -> {
                            // The current poll execution id joins the limit set, and the set
                            // conversion keeps it from being added twice.
                            _answersLimitExceededForPollsFlow.update {
                                val currentPollId =
                                    (repositoryState.value.poll)?.pollExecution?.id ?: aa_2.a(2998)
                                it.toMutableSet().apply {
                                    add(currentPollId)
                                }.toList()
                            }
                            Message("live-stream.polling.alert.you_cannot_submit_more")
                        }

                        "ANSWER_CONTAINS_BLOCKED_WORDS" -> {
                            Message("live-stream.polling.alert.blockedWords")
                        }

                        else -> {
                            Message("live-stream.polling.error")
                        }
                    }
                }

                // A null result or a `Loading` result leaves the loading indicator and messages
                // unchanged.
                null -> {}
                NetworkResult.Loading -> {}
            }
        }
    }

    /**
     * Word-cloud answers need a poll in the current UI state; in `Loading`, or with no poll, the
     * call does nothing.
     */
    fun sendWordCloudEntry(word: String) {
        val pollUiState = when (val state = uiState.value) {
            is LiveUiState.StreamLess -> state.pollUiState
            is LiveUiState.Studio -> state.pollUiState
            LiveUiState.Loading -> null
        } ?: return

        if (blockSendingWordCloudAnswerAndShowMessage(pollUiState, word)) {
            return
        }

        val userAnswers = listOf(word.trim())
        // Counts this answer along with earlier accepted and blocked ones. With 1 earlier answer,
        // 0 blocked and a limit of 3, the total is 2, so the "you can submit more" text is used;
        // with a limit of 2 the thank-you text is used.
        val totalUserAnswers =
            pollUiState.userAnswers.size + pollUiState.blockedUserAnswers.size + 1
        val successString =
            if (totalUserAnswers < pollUiState.answerLimit) trHelper.translate("live-stream.polling.alert.you_can_submit_more")
            else trHelper.translate("live-stream.polling.alert.thank_you_for_answer")
        sendPollingVote(
            userAnswers,
            Message(message = successString),
            isWordCloud = true
        )
    }

    /**
     * Compares the trimmed word with earlier answers exactly, so different letter case still
     * counts as a new answer. A duplicate is reported to the user, and the return value tells the
     * caller to stop.
     */
    private fun blockSendingWordCloudAnswerAndShowMessage(
        pollUiState: PollUiState,
        word: String
    ): Boolean {
        // Prevent the same word from being submitted twice
        return (pollUiState.userAnswers.contains(word.trim())).also {
            if (it) {
                messages += Message(
                    message = trHelper.translate("live-stream.polling.alert.already_submitted_answer"),
                )
            }
        }
    }

    /**
     * Sends a view event for the highlighted question and for the current poll in each non-loading
     * state; a poll without an id is tracked under "unknown".
     */
    private fun trackPollsAndQnaAnalytics(state0: LiveUiState) {
        val currentQuestion =
            when (state0) {
                is LiveUiState.Studio -> state0.qnaUiState?.highlightedQuestion
                is LiveUiState.StreamLess -> state0.qnaUiState?.highlightedQuestion
                is LiveUiState.Loading -> null
            }
        val currentPoll =
            when (state0) {
                is LiveUiState.Studio -> state0.pollUiState
                is LiveUiState.StreamLess -> state0.pollUiState
                is LiveUiState.Loading -> null
            }
        currentQuestion?.let { q ->
            trackPrireRoAnalyticsEvent(q.id, "live_qna_question")
        }
        currentPoll?.let { p ->
            trackPrireRoAnalyticsEvent(
                p.id ?: "unknown",
                if (p.resultsReleased) "poll-execution-result" else "poll-execution"
            )
        }
    }

    /**
     * Last type tracked for each document id; questions and polls share this map.
     */
    private val previousAnalyticsEvents = mutableMapOf<String, String>()

    /**
     * Tracks only when the type for an id changes, so a poll is tracked once as "poll-execution"
     * and once more when its results are released.
     */
    private fun trackPrireRoAnalyticsEvent(id: String, type: String) {
        if (previousAnalyticsEvents[id] == type) {
            return
        }

        previousAnalyticsEvents[id] = type
        prireRoAnalyticsService.track(
            PrireRoAnalyticsEvent(
                name = "view",
                docId = id,
                docType = type,
            )
        )
    }

    /**
     * Reports a third-party stream opening at video time 0, only while a stream is loaded.
     */
    fun onTrackThirdPartyStreamOpened() {
        repositoryState.value.stream?.let { stream ->
            analyticsManager.track(
                LiveStreamEvent(
                    docId = stream.analyticParams?.get("document_id") as? String ?: "",
                    docType = stream.analyticParams?.get("document_type") as? String,
                    player = LiveStreamEvent.PlayerEvent(
                        videoTime = 0L
                    ),
                    network = LiveStreamEvent.NetworkInfo(
                        effectiveType = NetworkUtils.getNetworkClass()
                    ),
                )
            )
        }
    }

    companion object {
        private const val LIVE_STREAM_ID_KEY = "liveStreamId"
        private const val SESSION_KEY = "session"
        /**
         * Length of the non-moderated question window in milliseconds, used by both the expiry
         * check and the remaining-seconds count.
         */
        internal const val QNA_NON_MODERATED_TIMEOUT_IN_MILLIS = 60000L
        internal const val MAX_NUM_OF_NON_MODERATED_QNA_X_MIN = 2
        internal const val VOTED_SNACK_BAR_DURATION = 10000
    }
    /**
     * Builds the model from the saved-state handle, with a new repository instance for each
     * created model and default collaborators for everything else.
     */
    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(
        owner,
        defaultArgs
    ) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            // The cast is unchecked; the factory returns this model for any requested class.
            @Suppress("UNCHECKED_CAST")
            return LiveStreamViewModel(handle, LiveStreamRepositoryImpl()) as T
        }
    }
}
