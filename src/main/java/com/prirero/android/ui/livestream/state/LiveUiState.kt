/*
 * Turns a LiveStreamRepositoryObject and caller-supplied screen inputs into the LiveUiState that
 * the live stream screen renders. toUiState is the entry point. It picks Loading, StreamLess or
 * one of three Studio variants, and fills each panel through the QnA, interaction, poll,
 * translation and stream-override helpers. Each helper returns null when its feature is off, and
 * Studio.hasContent is derived from those nulls. Blocked user ids and poll ids whose answer limit
 * was reached come from the caller and are applied here as filters and lookups.
 */
package com.prirero.android.ui.livestream.state

import app.network.interceptor.AppHelpers
import captions.CaptionItem
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.UISlide
import timber.log.Timber

/**
 * Screen state is either Loading, StreamLess (feature panels without a player) or Studio (a player
 * plus panels); toUiState decides which one applies.
 */
sealed interface LiveUiState {
    object Loading : LiveUiState

    /**
     * Used when the stream resolves to a session with no video; its panel fields are null whenever
     * the matching feature is disabled.
     */
    data class StreamLess(
        val id: String,
        val claps: Boolean = false,
        val navDoc: WebViewNavDoc? = null,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionUiState? = null,
        val pollUiState: PollUiState? = null,
        val translationUiState: TranslationUiState? = null,
        val streamOverrideUiState: StreamOverrideUiState? = null,
        val shouldShowUserInitials: Boolean,
        val hasLoadedInitialState: Boolean,
    ) : LiveUiState

    /**
     * Player state plus the same optional panels as StreamLess; toUiState builds it in three
     * variants: pending, third-party non-media URL, and the general case.
     */
    data class Studio(
        // static stream values
        val id: String,
        val url: String,
        val isPlayable: Boolean,
        // can the user clap the stream
        val claps: Boolean,
        // whether the QnA is enabled on replays
        val isVodQnAEnabled: Boolean,
        val navDoc: WebViewNavDoc? = null,
        val streamState: LiveStream.State,
        // pre or post live state of the stream
        val preOrPostLive: Boolean,
        val startTime: Long,
        val captions: List<CaptionItem>?,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionUiState? = null,
        val pollUiState: PollUiState? = null,
        val slide: UISlide?,
        val backgroundImageUrl: String?,
        val translationUiState: TranslationUiState? = null,
        val streamOverrideUiState: StreamOverrideUiState? = null,
        val cookies: Map<String, Any>?,
        val shouldShowUserInitials: Boolean,
        val hasLoadedInitialState: Boolean,
        val isThirdParty: Boolean,
        val isVod: Boolean,
        val configuration: StreamConfiguration,
        val playWithNoUi: Boolean,
    ) : LiveUiState {
        /**
         * True when at least one side panel exists; slide, captions and streamOverrideUiState do
         * not count, so a Studio carrying only a slide reports no content.
         */
        val hasContent: Boolean =
            navDoc != null ||
                pollUiState != null ||
                qnaUiState != null ||
                interactionsUiState != null ||
                translationUiState != null

        /**
         * Player limits taken from the HLS config overwrites; configureStream fills in the
         * defaults.
         */
        data class StreamConfiguration(
            val startPosition: Long,
            val maxWidth: Int,
            val maxHeight: Int,
        )
    }
}

/**
 * Clapping needs the stream's clapping flag, a REMOTE resolved session type and a state of LIVE,
 * PUBLISHED or FINISHED; for example a REMOTE stream in PENDING returns false.
 */
private fun LiveStream.clappingEnabled(): Boolean {
    return clapping &&
            resolvedSessionType == LiveStream.SessionType.REMOTE &&
            listOf(LiveStream.State.LIVE, LiveStream.State.PUBLISHED, LiveStream.State.FINISHED).contains(state)
}

/**
 * With no HLS overwrite the start position is 0 and width and height are Int.MAX_VALUE, so these
 * values impose no size cap.
 */
private fun configureStream(hls: LiveStream.ConfigOverwrites.Hls?): LiveUiState.Studio.StreamConfiguration {
    return LiveUiState.Studio.StreamConfiguration(
        startPosition = hls?.startPosition ?: 0L,
        maxWidth = hls?.maxWidth ?: Int.MAX_VALUE,
        maxHeight = hls?.maxHeight ?: Int.MAX_VALUE
    )
}

/**
 * Present only when whoIsWatching is explicitly true; length and count may stay null, while
 * participants from blocked pids are dropped and a missing list becomes empty.
 */
fun LiveStreamRepositoryObject.interactionUiState(blockedUsers: List<String>): InteractionUiState? {
    return if (stream?.whoIsWatching == true) {
        InteractionUiState(
            length = interaction?.viewers?.length,
            count = interaction?.viewers?.count,
            participants = interaction?.viewers?.participants?.filter { it.pid !in blockedUsers }.orEmpty()
        )
    } else null
}

/**
 * Needs a non-null, non-zero countdown and an opening timestamp, and converts both from seconds to
 * milliseconds; e.g. timestamp 100 and duration 30 give 100_000 and 30_000.
 */
fun Poll?.pollCountdownState(): PollCountdownState? {
    val execution = this?.pollExecution
    return if (execution?.countdownDuration != null && execution.countdownDuration != 0 && execution.votingOpenedTimestamp != null) {
        PollCountdownState(
            votingOpenedTimestampMillis = execution.votingOpenedTimestamp!! * 1_000,
            countdownMillis = (execution.countdownDuration!! * 1_000).toInt()
        )
    } else {
        null
    }
}

/**
 * Builds the poll panel, with per-answer percentages computed from live results or from the
 * answers' own vote counts.
 */
fun LiveStreamRepositoryObject.pollUiState(answersExceededForPolls: List<String>): PollUiState? {
    // Only an explicit false disables polls; a null stream or null flag still produces a
    // PollUiState.
    if (stream?.poll == false) return null

    val execution = poll?.pollExecution
    val showResultsLive = execution?.showResultsLive ?: false
    // as? yields null when results is not a Map, which leads to the zero-vote path below.
    val results = execution?.results as? Map<String, Int>
    // At least 1 so the percentages below never divide by zero
    val totalVotes = (if (showResultsLive) {
        // An empty results map becomes null here, then 0 through the elvis, then 1 through
        // coerceAtLeast.
        results?.takeIf { it.isNotEmpty() }?.values?.sumBy { it }
    } else {
        poll?.pollExecution?.answers?.sumBy { it.votes }
    } ?: 0).coerceAtLeast(1)

    // Example: live results {a=3, b=1} give totalVotes 4, so a maps to 75f and b to 25f; with no
    // votes each entry divides by 1 and stays 0f.
    val resolvedResults = if (showResultsLive) {
        results?.mapValues { (_, value) ->
            (value.toFloat() / totalVotes.toFloat()) * 100
        }
    } else {
        poll?.pollExecution?.answers?.associate { answer ->
            answer.id to (answer.votes.toFloat() / totalVotes) * 100
        }
    }

    val pollState = poll

    // Defaults apply when the poll is absent: answer limit 1, word cloud limit 30 characters,
    // multi-word off and results not released.
    return PollUiState(
        id = pollState?.pollExecution?.id,
        userAnswers = pollState?.userAnswers?.toMutableList() ?: mutableListOf(),
        blockedUserAnswers = pollState?.blockedUserAnswers ?: emptyList(),
        results = resolvedResults,
        question = pollState?.pollExecution?.question,
        answers = pollState?.pollExecution?.answers ?: emptyList(),
        resultsReleased = pollState?.pollExecution?.showResults ?: false,
        answerLimit = pollState?.pollExecution?.answerLimit ?: 1,
        type = pollState?.pollExecution?.type,
        wordCloudState = WordCloudState(
            allowMultipleWords = pollState?.pollExecution?.allowMultiWords ?: false,
            maxChars = pollState?.pollExecution?.characterLimit ?: 30,
            words = pollState?.pollExecution?.wordCloudResults.orEmpty(),
            colors = stream?.pollsColours?.values?.toList().orEmpty()
        ),
        pollCountdownState = pollState?.pollCountdownState(),
        isAnswersLimitExceeded = answersExceededForPolls.contains(pollState?.pollExecution?.id.orEmpty()),
        shouldShowResultsLive = showResultsLive && poll?.userAnswers.orEmpty().isNotEmpty(),
        incomingPoll = incomingPoll
    )
}

/**
 * Present only when qna is explicitly true; questions in both orderings drop blocked pids, and
 * upvoting is switched off whenever private QnA is on.
 */
fun LiveStreamRepositoryObject.qnaUiState(
    emptyString: String,
    eventImageUrl: String,
    blockedUsers: List<String>
): QnaUiState? {
    return if (stream?.qna == true) {
        QnaUiState(
            upvotingEnabled = stream?.qnaUpvotingEnabled == true && !stream.qnaPrivateEnabled,
            privateEnabled = stream?.qnaPrivateEnabled == true,
            anonymousAllowed = stream?.anonymousEnabled == true,
            highlightedQuestion = highlightedQuestion,
            questions = questions?.filter { it.pid !in blockedUsers }.orEmpty(),
            questionsSortedByUpvotes = questionsSortedByUpvotes?.filter { it.pid !in blockedUsers }.orEmpty(),
            upvotedQuestionsIds = upvotedQuestionsIds.orEmpty(),
            emptyString = emptyString,
            eventImageUrl = eventImageUrl
        )
    } else null
}

/**
 * The override panel appears only for a hybrid stream that is not PUBLISHED and only when the
 * caller enables it; the chosen session type, which may be null, is passed through unchanged.
 */
private fun LiveStreamRepositoryObject.streamOverrideUiState(
    overrideSessionType: LiveStream.SessionType?,
    enabled: Boolean
): StreamOverrideUiState? {
    return if (stream?.isHybrid == true && stream?.state != LiveStream.State.PUBLISHED && enabled) {
        StreamOverrideUiState(overrideSessionType)
    } else null
}

/**
 * Every call rebuilds the whole state from the repository object; the order of the when branches
 * sets precedence between cases.
 */
fun LiveStreamRepositoryObject.toUiState(
    navDoc: WebViewNavDoc?,
    emptyString: String,
    eventImageUrl: String,
    shouldShowUserInitials: Boolean,
    isInDarkMode: Boolean,
    blockedUsers: List<String>,
    answersExceededForPolls: List<String>,
    event: PrireRoEvent,
    overrideSessionType: LiveStream.SessionType?,
    overrideSessionTypeEnabled: Boolean,
    captions: List<CaptionItem>?
): LiveUiState {
    // Logs the repository object's full string form on every mapping.
    Timber.d(toString())
    // Inside with, unqualified names resolve to the stream first, so this@toUiState is used below
    // to read the repository object's liveStreamId.
    return with(stream) {
        when {
            // A missing stream means nothing can be shown yet.
            this == null -> LiveUiState.Loading
            // Checked before PENDING, so a pending streamless session still becomes StreamLess;
            // claps is passed positionally as false.
            isStreamless(overrideSessionType) -> {
                LiveUiState.StreamLess(
                    this.id,
                    false,
                    navDoc,
                    qnaUiState(emptyString, eventImageUrl, blockedUsers),
                    interactionUiState(blockedUsers),
                    pollUiState(answersExceededForPolls),
                    translationUiState(isInDarkMode),
                    streamOverrideUiState(overrideSessionType, overrideSessionTypeEnabled),
                    shouldShowUserInitials,
                    hasLoadedInitialState
                )
            }
            // A pending stream is treated as pre-live with clapping off and no slide, whatever its
            // provider, because this branch runs before the third-party check.
            LiveStream.State.PENDING == this.state -> {
                LiveUiState.Studio(
                    liveStreamId ?: "",
                    this.url ?: "",
                    AppHelpers.isMediaUrl(this.url),
                    false,
                    this.qnaOnVodEnabled,
                    navDoc,
                    this.state,
                    true,
                    this.startTime ?: 0L,
                    captions = captions,
                    qnaUiState = qnaUiState(emptyString, eventImageUrl, blockedUsers),
                    interactionsUiState = interactionUiState(blockedUsers),
                    pollUiState = pollUiState(answersExceededForPolls),
                    slide = null,
                    backgroundImageUrl = event.nodeUrl + this.backgroundImageUrl,
                    translationUiState = translationUiState(isInDarkMode),
                    streamOverrideUiState = streamOverrideUiState(overrideSessionType, overrideSessionTypeEnabled),
                    cookies = cookies,
                    shouldShowUserInitials = shouldShowUserInitials,
                    hasLoadedInitialState = hasLoadedInitialState,
                    isThirdParty = false,
                    isVod = this@toUiState.liveStreamId != null && isPublished && isLive,
                    configuration = configureStream(this.configOverwrites?.hls),
                    playWithNoUi = false
                )
            }
            // A third-party stream whose URL is not media cannot be played: it uses the stream's
            // id instead of liveStreamId and counts as pre/post live only when FINISHED.
            LiveStream.Provider.THIRD_PARTY == this.provider && !AppHelpers.isMediaUrl(this.url) -> {
                LiveUiState.Studio(
                    id = this.id,
                    url = this.url ?: "",
                    isPlayable = false,
                    claps = false,
                    isVodQnAEnabled = this.qnaOnVodEnabled,
                    navDoc = navDoc,
                    streamState = this.state,
                    preOrPostLive = this.state == LiveStream.State.FINISHED,
                    startTime = this.startTime ?: 0L,
                    captions = captions,
                    qnaUiState = qnaUiState(emptyString, eventImageUrl, blockedUsers),
                    interactionsUiState = interactionUiState(blockedUsers),
                    pollUiState = pollUiState(answersExceededForPolls),
                    slide = null,
                    backgroundImageUrl = event.nodeUrl + this.backgroundImageUrl,
                    translationUiState = translationUiState(isInDarkMode),
                    streamOverrideUiState = streamOverrideUiState(overrideSessionType, overrideSessionTypeEnabled),
                    cookies = cookies,
                    shouldShowUserInitials = shouldShowUserInitials,
                    hasLoadedInitialState = hasLoadedInitialState,
                    isThirdParty = true,
                    isVod = this@toUiState.liveStreamId != null && isPublished && isLive,
                    configuration = configureStream(configOverwrites?.hls),
                    playWithNoUi = false
                )
            }
            else -> {
                // General case: clapping follows clappingEnabled, post-live needs FINISHED plus a
                // hardRelease that is true or null, and playWithNoUi stays true until
                // receivedInitialId3Live is set.
                LiveUiState.Studio(
                    liveStreamId ?: "",
                    this.url ?: "",
                    AppHelpers.isMediaUrl(this.url),
                    clappingEnabled(),
                    this.qnaOnVodEnabled,
                    navDoc,
                    this.state,
                    this.state == LiveStream.State.FINISHED && hardRelease != false,
                    this.startTime ?: 0L,
                    captions = captions,
                    qnaUiState = qnaUiState(emptyString, eventImageUrl, blockedUsers),
                    interactionsUiState = interactionUiState(blockedUsers),
                    pollUiState = pollUiState(answersExceededForPolls),
                    slide = slide,
                    backgroundImageUrl = event.nodeUrl + this.backgroundImageUrl,
                    translationUiState = translationUiState(isInDarkMode),
                    streamOverrideUiState = streamOverrideUiState(overrideSessionType, overrideSessionTypeEnabled),
                    cookies = cookies,
                    shouldShowUserInitials = shouldShowUserInitials,
                    hasLoadedInitialState = hasLoadedInitialState,
                    isThirdParty = false,
                    isVod = this@toUiState.liveStreamId != null && isPublished && isLive,
                    configuration = configureStream(this.configOverwrites?.hls),
                    playWithNoUi = !receivedInitialId3Live
                )
            }
        }
    }
}

/**
 * Needs wordlyEnabled and either a live stream outside PUBLISHED or an IN_PERSON session; && binds
 * tighter than ||, so an IN_PERSON session qualifies even when it is not live.
 */
fun LiveStreamRepositoryObject.translationUiState(isInDarkMode: Boolean): TranslationUiState? {
    return if (wordlyEnabled && (stream?.isLive == true && stream?.state != LiveStream.State.PUBLISHED || stream?.resolvedSessionType == LiveStream.SessionType.IN_PERSON)) {
        TranslationUiState(
            url = buildString {
                append("https://attend.wordly.ai/frame/")
                append(wordlySessionId)
                append("?lang=en&fgcolor=")
                append(if (isInDarkMode) "E4E6EB" else "18191A")
                append("&bgcolor=")
                append(if (!isInDarkMode) "FFFFFF" else "18191A")
                append("&enableTTS=true")
            }
        )
    } else null
}
