/*
 * Turns player metadata callbacks into UI state and analytics events. Caption track changes switch
 * subtitle display on the player view and publish the track list to a Compose state. Each
 * statistics callback becomes one LiveStreamEvent handed to onEvent. The listener keeps no state
 * of its own, and all of its effects go through the view, the state holder and the callback passed
 * to the constructor.
 */
package app.compose.lambdas

import com.prirero.android.utils.analytics.events.LiveStreamEvent
import com.prirero.player.view.PrireRoPlayerView
import app.i18n.NetworkUtils
import app.player.MetaDataListener
import captions.CaptionItem
import androidx.compose.runtime.MutableState as MutableStateHolder

class LiveStreamPlayerListener(
    @JvmField val playerView: PrireRoPlayerView,
    @JvmField val subtitlesState: MutableStateHolder<List<Any>>,
    @JvmField val streamId: String?,
    @JvmField val onEvent: (LiveStreamEvent) -> Unit
) : MetaDataListener {

    override fun onSubtitlesTracksInfoChanged(tracks: List<CaptionItem>) {
        // Subtitles are shown only when there is at least one track, so an empty list hides them
        // and also empties the state.
        playerView.setShowSubtitles(tracks.isNotEmpty())
        subtitlesState.value = tracks
    }

    override fun sendStatistics(
        sessionId: String,
        streamName: String,
        url: String,
        qualityFormat: String,
        currentLayer: String,
        resolution: String,
        availableLayers: Int,
        bufferLength: Int,
        mediaTime: Int,
        droppedFrames: Long,
        playlistUri: String
    ) {
        // Statistics are only reported for a known stream
        streamId?.let {
            // The network class is read again on each report, so an event carries the connection
            // at that moment.
            val networkClass = NetworkUtils.getNetworkClass()
            // The event carries the literal "video", and the single playlist URI is wrapped in a
            // one-element list.
            onEvent(
                LiveStreamEvent(
                    it,
                    "video",
                    LiveStreamEvent.PlayerEvent(
                        LiveStreamEvent.PlayerEvent.Source(url, qualityFormat),
                        bufferLength,
                        mediaTime,
                        droppedFrames
                    ),
                    LiveStreamEvent.NetworkInfo(networkClass),
                    sessionId,
                    availableLayers,
                    currentLayer,
                    resolution,
                    listOf(playlistUri)
                )
            )
        }
    }

}
