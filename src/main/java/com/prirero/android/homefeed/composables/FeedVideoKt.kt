/*
 * Shows a 16:9 video frame in a Box and, only when visible, drives playback in it. When not
 * visible, it draws a black placeholder and returns before any player work. When visible, it
 * builds one player view per id and takes the controller from AppHelpers. The AndroidView update
 * hook then attaches that controller, registers a listener, loads the resolved URL and stores the
 * subtitle tracks, at most once per id. A lifecycle observer pauses on ON_PAUSE and resumes on
 * ON_RESUME. Disposal removes the observer and the listener.
 */
package com.prirero.android.homefeed.composables

import accessibility.AccessibilityAnnouncer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.coroutineScope
import com.prirero.player.controller.PlayerController
import com.prirero.player.view.PrireRoPlayerView
import app.compose.lambdas.LiveStreamPlayerListener
import app.network.interceptor.AppHelpers
import app.util.CommonUtils
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import kotlinx.coroutines.launch
import app.services.AppContainer

@Composable
fun BoxScope.FeedVideo(
    isVisible: Boolean,
    id: String,
    url: String,
    streamId: String?,
    onVideoAnalyticsRequest: (LiveStreamEvent) -> Unit
) {
    // 16:9 video frame
    val roundedCorners = Modifier
        .padding(top = 8.dp)
        .align(Alignment.Center)
        .aspectRatio(1.77f)
        .fillMaxWidth()
        .clearAndSetSemantics { }
    // Invisible items get a black box with the same padding, alignment and aspect ratio, so the
    // slot keeps its size. On this path no view, listener or observer is created.
    if (!isVisible) {
        Box(roundedCorners.background(Color.Black))
        return
    }
    val videoUrl = CommonUtils.resolveUrl(url)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current
    // Keyed on id, so recompositions of the same item reuse one player view and a new id builds a
    // fresh one. The on-screen controls are turned off while the accessibility announcer reports
    // enabled.
    val videoView = remember(id) {
        PrireRoPlayerView(context).apply {
            val accessibilityEnabled = (AppContainer.accessibilityLazy.value as AccessibilityAnnouncer).isEnabled()
            if (accessibilityEnabled) {
                playerView.setUseController(false)
            }
            // 4 = zoom resize mode
            playerView.setResizeMode(4)
        }
    }
    val currentController = AppHelpers.playerController
    // Kept in state keyed by id so the update coroutine and the lifecycle observer read the latest
    // controller rather than a captured copy.
    val controller = remember(id) { mutableStateOf<PlayerController?>(null) }
    controller.value = if (!isVisible) null else currentController
    val subtitles = remember(id) { mutableStateOf<List<Any>>(controller.value?.subtitleTracks ?: emptyList()) }
    val isPrepared = remember(id) { mutableStateOf(false) }
    // Keyed on streamId, not id, so a changed stream gets a new listener wired to this view, the
    // subtitle state and the analytics callback.
    val playbackListener = remember(streamId) {
        LiveStreamPlayerListener(videoView, subtitles, streamId, onVideoAnalyticsRequest)
    }
    AndroidView(
        factory = { videoView },
        modifier = roundedCorners,
        onReset = { },
        onRelease = { view -> view.controller = null },
        update = { view ->
            lifecycle.coroutineScope.launch {
                // Returns early with no controller, and the isPrepared check below returns once
                // loading has run. Repeated update calls therefore attach, add the listener and
                // load the URL only once per id.
                val activeController = controller.value ?: return@launch
                if (isPrepared.value) return@launch
                view.controller = activeController
                activeController.addListener(playbackListener)
                activeController.load(videoUrl)
                subtitles.value = activeController.subtitleTracks
                isPrepared.value = true
            }
        }
    )
    // Set at ON_PAUSE from the player's isPlaying, so ON_RESUME only restarts playback that was
    // running before the pause.
    val wasPlaying = mutableStateOf(false)
    // Pauses playback while the screen is in the background and resumes it afterwards
    DisposableEffect(videoView, lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    wasPlaying.value = controller.value?.player?.isPlaying == true
                    controller.value?.player?.pause()
                }
                Lifecycle.Event.ON_RESUME -> if (wasPlaying.value) controller.value?.player?.play()
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            // Undoes the addListener from the update coroutine on the current controller.
            controller.value?.removeListener(playbackListener)
        }
    }
}
