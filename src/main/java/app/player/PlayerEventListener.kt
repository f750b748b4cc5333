package app.player

import androidx.media3.common.Metadata
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.player.controller.PlayerController
import captions.CaptionItem
import app.surface.f0_2
import x6.g1_2
import x6.q0_2
import x6.r0_2
import x6.s0_2
import x6.t0_2
import java.util.UUID

/**
 * Passes player callbacks on to the PlayerController: buffering counters, playback sessions,
 * subtitle tracks and metadata.
 */
class PlayerEventListener(val playerController: PlayerController, private val player: f0_2) : r0_2 {

    /**
     * The first value of each text information frame is parsed as a JSON string map. Only maps
     * whose tag_id is prirero_metadata reach the listeners.
     */
    override fun F(metadata: Metadata) {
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

    override fun J(player: t0_2, events: q0_2) {
        if (events.a.a.get(11)
            && events.a.a.get(4)
        ) {
            playerController.rebufferCount.set(1)
            playerController.bufferStart.set(System.currentTimeMillis())
            playerController.totalBufferingTime.set(0)
        }
    }

    /**
     * Stores isPlaying in loadingState with a compare-and-set loop that retries until its write is
     * not overtaken by another writer.
     */
    override fun N(isPlaying: Boolean) {
        playerController.loadingState.apply {
            while (true) {
                val loadingState = value
                val newUpdate = true == isPlaying
                if (compareAndSet(loadingState, newUpdate)) break
            }
        }
    }

    /**
     * Reason 4, or reason 1 while the player is ready and B() holds, starts a new playback
     * session. The counters are reset, a fresh session id is made and the new session is reported.
     */
    override fun e(reason: Int, oldPosition: s0_2, newPosition: s0_2) {
        val discontinuity4: Boolean = 4 == reason
        val discontinuity1: Boolean = 1 == reason
        // playback state 3 is the ready state
        val isReady: Boolean = playerController.isReady(player) || 3 == player.C()
        if (discontinuity4 || (discontinuity1 && player.B() && isReady)) {

            playerController.rebufferCount.set(0)
            playerController.bufferStart.set(System.currentTimeMillis())
            playerController.totalBufferingTime.set(0)
            // A new random id per session, so reports from before and after the reset don't share
            // an id.
            playerController.sessionId.set(UUID.randomUUID().toString())
            playerController.reportPlayback(newSession = true, rewind = false)
        }
    }

    override fun g(playbackState: Int) {
        // 2: buffering started, 3: ready again
        when (playbackState) {
            2 -> {
                playerController.rebufferCount.incrementAndGet()
                playerController.bufferStart.set(System.currentTimeMillis())}
            3 -> {
                // Adds the time since bufferStart to the running total and clears bufferStart. For
                // example, start 1000 ms, now 1500 ms and total 200 give 700.
                playerController.totalBufferingTime.set(System.currentTimeMillis() - playerController.bufferStart.getAndSet(0) +playerController.totalBufferingTime.get())
            }
        }
    }

    override fun onRenderedFirstFrame() {
        playerController.listeners.forEach { it.onRenderedFirstFrame() }
    }

    override fun s(tracks: g1_2) {
        // text tracks whose first format has a label or a language
        val list = tracks.a.filter { group ->
            val mediaTrackGroup = group.b
            3 == mediaTrackGroup.c && group.a > 0 && mediaTrackGroup.d[0].run {
                this.b != null || this.c != null
            }
        }.toMutableList()

        val stateList = ArrayList<CaptionItem>(list.size)
        list.forEach { group ->
            val format = group.b.d[0]
            stateList.add(CaptionItem(group.b.hashCode(), format.b, format.c, group.d()))
        }
        // Both fields are set before the listeners are told, so a listener reading the controller
        // sees the new list.
        playerController.hasSubtitleTracks = stateList.isNotEmpty()
        playerController.subtitleTracks = stateList
        playerController.listeners.forEach {
            it.onSubtitlesTracksInfoChanged(stateList)
        }
    }

    override fun t(isLoading: Boolean) {
        playerController.listeners.forEach {
            it.onLoadingChanged(isLoading)
        }
    }

    override fun v(reason: Int, playWhenReady: Boolean) {
        if (playWhenReady) {
            // Same session reset as for a discontinuity, but only when a reload is due and
            // playWhenReady is true.
            if (playerController.shouldReload) {
                playerController.rebufferCount.set(if (playerController.isReady(player)) 1 else 0)
                playerController.bufferStart.set(System.currentTimeMillis())
                playerController.totalBufferingTime.set(0)
                playerController.sessionId.set(UUID.randomUUID().toString())
                playerController.reportPlayback(newSession = true, rewind = false)
            }
        }
    }

    override fun y(error: ExoPlaybackException) {
        val cause = error.cause
        if (cause is BehindLiveWindowException) {
            player.J()
        } else if (cause is HttpDataSource.HttpDataSourceException) {
            playerController.reportPlayback(newSession = false, rewind = true)
            player.N(false)
            playerController.needsReload = true
        }
    }
}
