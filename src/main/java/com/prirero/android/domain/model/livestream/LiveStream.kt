package com.prirero.android.domain.model.livestream

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A live session's stream as the event server sends it: where and how it plays, its state, and
 * which interactions (claps, Q&A, polls, viewers, captions) it offers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveStream(
    val id: String = "",
    val streamId: String = "",
    val url: String? = null,
    val state: State = State.PENDING,
    val provider: Provider? = null,
    val sessionType: String? = null,
    val startTime: Long? = null,
    val backgroundImageUrl: String? = null,
    val cookies: Map<String, Any>? = null,
    val clapping: Boolean = false,
    val qna: Boolean? = null,
    val qnaUpvotingEnabled: Boolean? = null,
    val qnaPrivateEnabled: Boolean = false,
    val qnaModerationEnabled: Boolean? = null,
    val anonymousEnabled: Boolean? = null,
    val qnaOnVodEnabled: Boolean = false,
    val poll: Boolean? = null,
    val pollsColours: Map<String, String>? = null,
    val whoIsWatching: Boolean? = null,
    val isHybrid: Boolean = false,
    val isLive: Boolean = false,
    val isPublished: Boolean = false,
    val isDeleted: Boolean = false,
    val liveCaptionsEnabled: Boolean? = null,
    val liveCaptionsLabels: Map<String, String>? = null,
    val liveCaptionsIgnore: List<String>? = null,
    val analyticParams: Map<String, Any?>? = null,
    val configOverwrites: ConfigOverwrites? = null,
) {
    /** The stream's own session type; a missing or unknown one counts as remote. */
    val resolvedSessionType: SessionType
        get() = SessionType.values().firstOrNull { it.type == sessionType } ?: SessionType.REMOTE

    /** Nothing to play for this viewer: the session (or the viewer's override of it) is in person. */
    fun isStreamless(overrideSessionType: SessionType?): Boolean =
        (overrideSessionType ?: resolvedSessionType) == SessionType.IN_PERSON

    /** In-person sessions, and third-party streams when those are treated as streamless. */
    fun isStreamless(treatCommercialAsStreamless: Boolean): Boolean =
        resolvedSessionType == SessionType.IN_PERSON || (treatCommercialAsStreamless && provider == Provider.THIRD_PARTY)

    /** Without a stream no timed metadata arrives, so questions come over the websocket only. */
    fun shouldUseWebSocketsOnly(overrideSessionType: SessionType?): Boolean = isStreamless(overrideSessionType)

    enum class State { PENDING, LIVE, PUBLISHED, FINISHED }

    enum class SessionType(val type: String) {
        REMOTE("remote"),
        IN_PERSON("in_person"),
    }

    enum class Provider { THIRD_PARTY }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ConfigOverwrites(val hls: Hls? = null) {
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Hls(val startPosition: Long? = null, val maxWidth: Int? = null, val maxHeight: Int? = null)
    }
}
