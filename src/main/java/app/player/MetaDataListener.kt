package app.player

import captions.CaptionItem

/**
 * What the player tells its listeners (PlayerController.listeners): the stream's timed metadata,
 * first frame, loading and mute changes, caption tracks and the periodic playback statistics.
 * Each has an empty default, so a listener overrides only what it needs.
 */
interface MetaDataListener {
    /** A prirero_metadata frame of the stream, as a map. */
    fun onMetaData(metaData: Map<String, Any?>) {}

    fun onRenderedFirstFrame() {}

    fun onLoadingChanged(isLoading: Boolean) {}

    fun onMutedStateChanged(muted: Boolean) {}

    fun onSubtitlesTracksInfoChanged(textTracks: List<CaptionItem>) {}

    fun sendStatistics(
        originURL: String,
        videoId: String,
        videoAmlUrl: String,
        projectId: String,
        viewId: String,
        venueId: String,
        buffering: Int,
        bufferingTime: Int,
        playerHeight: Int,
        playerPosition: Long,
        apiVersion: String,
    ) {}
}
