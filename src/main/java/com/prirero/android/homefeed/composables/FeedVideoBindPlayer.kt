/*
 * Connects a player view to the controller kept in a Compose state slot. The controller first
 * receives the URL, the listener and autoplay. The view then receives the controller and a
 * subtitle listener built from the position and mute slots.
 */
package com.prirero.android.homefeed.composables

import com.prirero.player.controller.PlayerController
import com.prirero.player.view.PrireRoPlayerView
import app.compose.lambdas.LiveStreamPlayerListener
import app.compose.lambdas.SubtitleControls
import androidx.compose.runtime.MutableState as MutableStateHolder

// Attaches the controller held in the slot to the view and installs the view's listener.
private fun bindPlayer(
    playerView: PrireRoPlayerView, controllerSlot: MutableStateHolder<PlayerController?>,
    videoUrl: String, label: String, playerListener: LiveStreamPlayerListener,
    currentPlayerView: PrireRoPlayerView,
    playbackPositionSlot: MutableStateHolder<Long?>, isMutedSlot: MutableStateHolder<Boolean?>,
) {
    val controller = controllerSlot.value
    // An empty slot skips this setup, but the view below is still handed null.
    if (controller != null) {
        controller.setVideoUrl(videoUrl)
        controller.addListener(playerListener)
        controller.setAutoPlay(true)
    }
    playerView.setController(controller)
    // The subtitles button's visibility follows the controller; with an empty slot the button is
    // left as it is.
    controllerSlot.value?.let { playerView.setSubtitlesButtonVisible(it.hasSubtitles) }
    playerView.setListener(
        SubtitleControls(
            playerView, label, videoUrl,
            currentPlayerView, playbackPositionSlot, isMutedSlot
        )
    )
}
