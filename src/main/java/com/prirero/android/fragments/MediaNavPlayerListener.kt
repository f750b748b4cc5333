/*
 * Receives player events for the media screen. Loading and first-frame events toggle the spinner
 * and play icon, and subtitle track changes show or hide the subtitles button and store the tracks
 * on the fragment. Playback statistics are sent as a live-stream analytics event.
 */
package com.prirero.android.fragments

import analytics.AnalyticsConfig
import com.prirero.android.helpers.hide
import com.prirero.android.helpers.setVisible
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import app.i18n.NetworkUtils
import app.player.MetaDataListener
import captions.CaptionItem

class MediaNavPlayerListener(private val fragment: MediaNavFragment) : MetaDataListener {
    override fun onLoadingChanged(isLoading: Boolean) {
        fragment.binding.run {
            loadingProgressBar.setVisible(isLoading)
        }
    }

    override fun onRenderedFirstFrame() {
        fragment.binding.run {
            loadingProgressBar.hide()
            iconPlay.hide()
        }
    }

    override fun onSubtitlesTracksInfoChanged(textTracks: List<CaptionItem>) {
        fragment.binding.run {
            playerView.setSubtitlesButtonVisible(textTracks.isNotEmpty())
        }

        // Stored so the subtitles listener can choose between toggling a single caption and
        // offering a picker.
        fragment.captions = textTracks
    }

    override fun sendStatistics(
        sessionId: String,
        cdn_level3: String,
        sourceUrl: String,
        sourceFormat: String,
        contentId: String,
        resolution: String,
        frameNumber: Int,
        totalFrameCount: Int,
        frameRate: Int,
        videoTimeMs: Long,
        playlistUri: String
    ) {
        val videoId = fragment.navDoc.videoId
        // Without a video id on the nav doc, no event is sent.
        if (null == videoId)
            return

        // The event is typed as video, carries the current network class, and wraps the single
        // playlist URI in a list.
        val holder = LiveStreamEvent(
            videoId,
            "video",
            LiveStreamEvent.PlayerEvent(
                LiveStreamEvent.PlayerEvent.Source(sourceUrl, sourceFormat),
                totalFrameCount,
                frameRate,
                videoTimeMs
            ),
            LiveStreamEvent.NetworkInfo(NetworkUtils.getNetworkClass()),
            sessionId,
            frameNumber,
            contentId,
            resolution,
            listOf(playlistUri)
        )

        AnalyticsConfig.sendEvent(holder)
    }
}
