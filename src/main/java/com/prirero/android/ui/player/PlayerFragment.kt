/*
 * Hosts the app-wide shared player, so this screen borrows a player that outlives it rather than
 * owning one. The arguments or saved state supply the stream address, the video id and whether
 * sound controls show. On each start it loads the address, binds the player to the view and
 * registers itself for mute, subtitle and statistics callbacks. On each stop it undoes that
 * binding and, unless the activity is only being recreated, restores the mute state it found and
 * releases the player when nothing is still playing. Subtitle button presses go to
 * PlayerFragmentViewListener, which reads and sets captions and showSubtitles here.
 */
package com.prirero.android.ui.player

import analytics.AnalyticsConfig
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import app.network.interceptor.AppHelpers
import com.jnj.prirero.events.R
import com.prirero.android.databinding.FragmentPlayerBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.functions.ResetNavigationFunction
import androidx.core.view.isVisible
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import ef.aa_2
import androidx.navigation.fragment.NavHostFragment
import app.i18n.NetworkUtils
import app.player.MetaDataListener
import com.google.android.material.snackbar.Snackbar
import captions.CaptionItem

/**
 * Drives the shared player returned by AppHelpers.playerController, which outlives this screen, and receives its mute,
 * subtitle and statistics callbacks.
 */
class PlayerFragment : CoreFragment(R.layout.fragment_player), DefaultLifecycleObserver, MetaDataListener {

    /**
     * One listener per fragment, attached to the view in initViews and detached in onStop.
     */
    private val playerViewListener = PlayerFragmentViewListener(this)

    /**
     * Mute state of the shared player before this screen changed it, put back in onStop.
     */
    private var initialMutedValue = false

    private var uri: String? = null
    private var videoId: String? = null
    private var showSoundControls = false
    /**
     * Written by PlayerFragmentViewListener as subtitles are turned on or off.
     */
    internal var showSubtitles = false

    private var _binding: FragmentPlayerBinding? = null
    /**
     * Throws between onDestroyView and the next onViewCreated, when _binding is null.
     */
    internal val binding get() = _binding!!

    private var snackbar: Snackbar? = null

    /**
     * Filled from the player in initViews and replaced whenever onSubtitlesTracksInfoChanged
     * reports new tracks.
     */
    internal var captions = listOf<CaptionItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPlayerBinding.bind(view)
        // Saved state wins over arguments, so a recreated screen keeps the values it had when it
        // was saved.
        uri = savedInstanceState?.getString(URI_KEY) ?: arguments?.getString(URI_KEY)
        videoId = savedInstanceState?.getString(VIDEO_ID_KEY) ?: arguments?.getString(VIDEO_ID_KEY)
        showSoundControls = savedInstanceState?.getBoolean(SOUND_KEY) ?: arguments?.getBoolean(SOUND_KEY) ?: false
        binding.playerView.setFullscreenButtonVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<CoreFragment>.onCreate(savedInstanceState)
        // On first creation this takes the player's current mute state, whereas after recreation
        // it takes the saved value, so a toggle made on this screen is not mistaken for the state
        // to restore.
        initialMutedValue = savedInstanceState?.getBoolean(aa_2.a(6561)) ?: AppHelpers.playerController.isMuted()
    }

    /**
     * Runs on every onStart, and onStop undoes it, so listeners never pile up on the shared
     * player.
     */
    private fun initViews() {
        with(requireNotNull(binding)) {
            val controller = AppHelpers.playerController.also { player ->
                if (uri != null) {
                    // Reloads the address on each start, with every optional load argument left
                    // null.
                    player.load(uri!!, null, null, null, null)
                }
            }
            controller.addListener(this@PlayerFragment)
            playerView.controller = controller

            playerView.listener = playerViewListener
            // Initial visibility only; onSubtitlesTracksInfoChanged updates it when the track list
            // changes.
            playerView.setSubtitlesButtonVisible(controller.hasSubtitleTracks)

            val soundState = controller.let {
                captions = it.subtitleTracks
                it.isMuted()
            }
            playerView.showControls = true
            toolbar.setNavigationOnClickListener(::onNavigationClick)
            buttonMutePlayer.apply {
                // Selected means muted; onMutedStateChanged keeps this in step after later
                // toggles.
                isSelected = soundState
                isVisible = showSoundControls
                setOnClickListener(::onMuteButtonClick)
            }
            // The fullscreen button shows only when the mute button does not, as the two share
            // this layout.
            playerView.setFullscreenButtonVisible(!showSoundControls)
        }
    }

    private fun onNavigationClick(ignored: View) {
        // navigateUp returns false when there is nothing to go back to, and then the navigation is
        // reset instead.
        if (!NavHostFragment.findNavController(this).navigateUp()) {
            ResetNavigationFunction().execute(this)
        }
    }

    private fun onMuteButtonClick(ignored: View) {
        togglePlayerSound()
    }

    /** Turns the subtitles off, as the subtitles sheet's clear action does. */
    fun disableSubtitles() = PlayerFragmentViewListener.disableSubtitles(this)

    private fun togglePlayerSound() {
        AppHelpers.playerController.run {
            // The button is not updated here but through the player's onMutedStateChanged
            // callback.
            setMuted(!isMuted())
        }
    }

    /**
     * Empty bodies satisfy MetaDataListener for events this screen does not use.
     */
    override fun onMetaData(metaData: Map<String, Any?>) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onMutedStateChanged(isMuted: Boolean) {
        binding.buttonMutePlayer.isSelected = isMuted
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (uri != null) {
            // Null values are left out, so a restore falls back to the arguments for them.
            outState.putString(URI_KEY, uri)
        }
        if (videoId != null) {
            outState.putString(VIDEO_ID_KEY, videoId)
        }
        outState.putBoolean(SOUND_KEY, showSoundControls)
        outState.putBoolean(aa_2.a(6561), initialMutedValue)
    }

    override fun sendStatistics(
        sessionId: String,
        playlistId: String,
        uri: String,
        type: String,
        codec: String,
        resolution: String,
        bitrate: Int,
        bufferCount: Int,
        bufferDuration: Int,
        currentPosition: Long,
        playlistUri: String,
    ) {
        // Playback without a video id produces no analytics event.
        if (videoId == null) {
            return
        }
        // The parameter uri shadows the field, so src is the address reported by the player, and
        // the one playlist address is wrapped in a single-item list.
        val statistics = LiveStreamEvent(
            docId = videoId!!,
            docType = "video",
            player = LiveStreamEvent.PlayerEvent(
                source = LiveStreamEvent.PlayerEvent.Source(
                    src = uri,
                    type = type,
                ),
                bufferCount = bufferCount,
                bufferDuration = bufferDuration,
                videoTime = currentPosition,
            ),
            network = LiveStreamEvent.NetworkInfo(
                effectiveType = NetworkUtils.getNetworkClass(),
            ),
            videoSessionId = sessionId,
            bandwidth = bitrate,
            codecs = codec,
            resolution = resolution,
            playlistUri = listOf(playlistUri),
        )
        AnalyticsConfig.track(statistics)
    }

    override fun onPause() {
        super<CoreFragment>.onPause()
        // Leaving the screen locks the activity to portrait, while onResume lets the player rotate
        // freely.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super<CoreFragment>.onResume()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onSubtitlesTracksInfoChanged(textTracks: List<CaptionItem>) {
        binding.playerView.setSubtitlesButtonVisible(textTracks.isNotEmpty())
        captions = textTracks
    }

    override fun onStop() {
        super<CoreFragment>.onStop()
        // The listener is removed through the view's controller before that reference is cleared,
        // since afterwards it could no longer be reached.
        binding.playerView.controller?.removeListener(this)
        binding.playerView.listener = null
        binding.playerView.controller = null
        // During a configuration change the player is kept as it is, because the new instance
        // picks it up again; a null activity also skips this block.
        if (activity?.isChangingConfigurations == false) {
            AppHelpers.playerController.apply {
                setMuted(initialMutedValue)
                // The player is released only when it is not actively playing, so playback another
                // screen still uses keeps running.
                if (!isActivePlayback()) {
                    release()
                }
            }
        }
    }

    override fun onStart() {
        super<CoreFragment>.onStart()
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
        snackbar = null
        // Puts the fullscreen button back to visible, undoing what onViewCreated and initViews
        // set.
        binding.playerView.setFullscreenButtonVisible(true)
        with(requireNotNull(binding)) {
            toolbar.setNavigationOnClickListener(null)
            playerView.listener = null
            buttonMutePlayer.setOnClickListener(null)
        }
        _binding = null
    }

    companion object {
        const val URI_KEY = "com.prirero.android.ui.player.uri"
        const val VIDEO_ID_KEY = "com.prirero.android.ui.player.videoId"
        const val SOUND_KEY = "com.prirero.android.ui.player.sound"

        private const val INITIAL_MUTED_KEY = SOUND_KEY

        @JvmOverloads
        @JvmStatic
        fun playerArgs(uri: String, videoId: String?, showSoundControls: Boolean = false) = bundleOf(
            URI_KEY to uri,
            VIDEO_ID_KEY to videoId,
            SOUND_KEY to showSoundControls,
            "with_toolbar" to false,
            "fullscreen" to true,
        )
    }
}
