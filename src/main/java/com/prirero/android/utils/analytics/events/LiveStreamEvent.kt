/*
 * Describes a video analytics event that Jackson serializes, with the fixed name "video" and the
 * document id and type passed up to PrireRoAnalyticsEvent. Player, session and playlist fields
 * default to null when not supplied, while network is required. Nested PlayerEvent and NetworkInfo
 * carry playback and connectivity details.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty

class LiveStreamEvent(
    @JsonProperty("document_id") docId: String,
    @JsonProperty("document_type") docType: String?,
    @JsonProperty("player") val player: PlayerEvent? = null,
    @JsonProperty("network") val network: NetworkInfo,
    @JsonProperty("video_session_id") val videoSessionId: String? = null,
    @JsonProperty("playlist_bandwidth") val bandwidth: Int? = null,
    @JsonProperty("playlist_codecs") val codecs: String? = null,
    @JsonProperty("playlist_resolution") val resolution: String? = null,
    @JsonProperty("playlist_uri") val playlistUri: List<String>? = null
) : PrireRoAnalyticsEvent("video", docId, docType) {


    /**
     * Only videoTime is required, and the buffer figures and source stay null when unknown;
     * properties without JsonProperty keep their own names.
     */
    class PlayerEvent(
        val source: Source? = null,
        @JsonProperty("buffer_count") val bufferCount: Int? = null,
        @JsonProperty("buffer_duration") val bufferDuration: Int? = null,
        @JsonProperty("video_time") val videoTime: Long
    ) {
        class Source(
            val src: String?,
            val type: String?
        )
    }

    /**
     * Network information reported with the event.
     */
    class NetworkInfo(
        val effectiveType: String,
        val saveData: Boolean = true
    )
}
