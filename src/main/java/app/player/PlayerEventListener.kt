/*
 * Adapts ExoPlayer callbacks to a PlayerController. It forwards metadata, first-frame, loading and
 * subtitle-track changes to the controller's listeners. It also keeps the controller's buffering
 * metrics: the rebuffer count, the start time of the current buffering and the total buffering
 * time. These metrics are reset, together with a new session id and a new-session report, when the
 * position jumps or playback resumes while a reload is pending. HTTP data errors report a rewind,
 * pause the player and set needsReload. A player that has fallen behind the live window is
 * prepared again.
 */
package app.player

import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.player.controller.PlayerController
import captions.CaptionItem
import java.util.UUID

class PlayerEventListener(val playerController: PlayerController, private val player: ExoPlayer) : Player.Listener {

    /**
     * The first value of each text information frame is parsed as a JSON string map. Only maps
     * whose tag_id is prirero_metadata reach the listeners.
     */
    override fun onMetadata(metadata: Metadata) {
        // Any exception, such as a frame value that is not JSON or a frame with no values, is
        // caught here. It ends processing of the remaining entries in this metadata.
        try {
            for (i in 0..< metadata.length()) {
                val entry = metadata[i]
                if (entry is TextInformationFrame) {
                    val objectMapper = PlayerHolder.objectMapper.value
                    val value = entry.values.first()
                    val metaDataRaw: Map<String, String> = objectMapper.readValue(value)
                    if ("prirero_metadata" == metaDataRaw["tag_id"]) {
                        playerController.listeners.forEach { it.onMetaData(metaDataRaw) }
                    }
                }
            }
        } catch (e: Exception) {

        }

    }

    override fun onEvents(player: Player, events: Player.Events) {
        // When both event codes arrive in the same batch, the metrics restart with one rebuffer
        // already counted.
        if (events.contains(11)
            && events.contains(4)
        ) {
            playerController.rebufferCount.set(1)
            playerController.bufferStart.set(System.currentTimeMillis())
            playerController.totalBufferingTime.set(0)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playerController.loadingState.apply {
            // The new value does not depend on the old one, so the compare-and-set succeeds on its
            // first try unless another thread writes in between.
            while (true) {
                val loadingState = value
                val newUpdate = true == isPlaying
                if (compareAndSet(loadingState, newUpdate)) break
            }
        }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        val discontinuity4: Boolean = 4 == reason
        val discontinuity1: Boolean = 1 == reason
        // playback state 3 is the ready state
        val isReady: Boolean = PlayerController.isReady(player) || 3 == player.playbackState
        // Reason 4 always starts a new session. Reason 1 does so only while playWhenReady is set
        // and the player is ready.
        if (discontinuity4 || (discontinuity1 && player.playWhenReady && isReady)) {

            // The rebuffer count restarts at 0 here, while the onEvents reset uses 1.
            playerController.rebufferCount.set(0)
            playerController.bufferStart.set(System.currentTimeMillis())
            playerController.totalBufferingTime.set(0)
            playerController.sessionId.set(UUID.randomUUID().toString())
            playerController.reportPlayback(newSession = true, rewind = false)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // 2: buffering started, 3: ready again
        when (playbackState) {
            2 -> {
                playerController.rebufferCount.incrementAndGet()
                playerController.bufferStart.set(System.currentTimeMillis())}
            3 -> {
                // Elapsed buffering time is added to the running total, and bufferStart is
                // cleared. For example, a start of 1000 ms, a current time of 1600 ms and a prior
                // total of 200 ms give a total of 800 ms.
                playerController.totalBufferingTime.set(System.currentTimeMillis() - playerController.bufferStart.getAndSet(0) +playerController.totalBufferingTime.get())
            }
        }
    }

    override fun onRenderedFirstFrame() {
        playerController.listeners.forEach { it.onRenderedFirstFrame() }
    }

    override fun onTracksChanged(tracks: Tracks) {
        // text tracks whose first format has a label or a language
        val list = tracks.groups.filter { group ->
            val mediaTrackGroup = group.mediaTrackGroup
            // The group.length check comes first, which guards the getFormat(0) call on an empty
            // group.
            3 == mediaTrackGroup.type && group.length > 0 && mediaTrackGroup.getFormat(0).run {
                this.label != null || this.language != null
            }
        }.toMutableList()

        val stateList = ArrayList<CaptionItem>(list.size)
        list.forEach { group ->
            val format = group.mediaTrackGroup.getFormat(0)
            // The identifier is the track group's hashCode, and only the first format supplies the
            // label and language.
            stateList.add(CaptionItem(group.mediaTrackGroup.hashCode(), format.label, format.language, group.isSelected))
        }
        playerController.hasSubtitleTracks = stateList.isNotEmpty()
        playerController.subtitleTracks = stateList
        playerController.listeners.forEach {
            it.onSubtitlesTracksInfoChanged(stateList)
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        playerController.listeners.forEach {
            it.onLoadingChanged(isLoading)
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (playWhenReady) {
            if (playerController.shouldReload) {
                // If the player is already ready, the new session starts with one rebuffer
                // counted.
                playerController.rebufferCount.set(if (PlayerController.isReady(player)) 1 else 0)
                playerController.bufferStart.set(System.currentTimeMillis())
                playerController.totalBufferingTime.set(0)
                playerController.sessionId.set(UUID.randomUUID().toString())
                playerController.reportPlayback(newSession = true, rewind = false)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val cause = error.cause
        // Re-preparing the player lets it rejoin the live stream. Causes other than the two
        // handled here are ignored.
        if (cause is BehindLiveWindowException) {
            player.prepare()
        } else if (cause is HttpDataSource.HttpDataSourceException) {
            // The rewind report is sent before playWhenReady is cleared, and needsReload is set
            // afterwards.
            playerController.reportPlayback(newSession = false, rewind = true)
            player.playWhenReady = false
            playerController.needsReload = true
        }
    }
}
