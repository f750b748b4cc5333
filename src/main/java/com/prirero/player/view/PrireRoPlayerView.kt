/*
 * Embeds a media3 PlayerView in a ConstraintLayout and binds it to a swappable PlayerController.
 * Assigning controller moves a single ViewPlayerListener from the old player to the new one and
 * calls destroy and init on the controllers. The class also looks up the control widgets inside
 * the PlayerView's layout and updates them from MetaDataListener events: the buffering spinner,
 * the mute state and, for audio, the removal of playback controls. Every widget lookup is
 * nullable, so a layout without a given id quietly skips that feature.
 */
package com.prirero.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.SubtitleView
import com.jnj.prirero.events.R
import com.prirero.player.controller.PlayerController
import app.player.MetaDataListener
import androidx.media3.ui.PlayerView
import viewlisteners.ControlClickListener
import viewlisteners.ControllerVisibilityListener
import playerview.PlayerViewListener
import viewlisteners.ViewPlayerListener

/**
 * Wraps a [PlayerView] and connects it to a [PlayerController].
 */
class PrireRoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0),
    MetaDataListener {

    /**
     * One instance is kept so the same object that was added to a player can later be removed from
     * it in the controller setter.
     */
    private val playerEventListener = ViewPlayerListener(this)

    //view variables
    val playerView = PlayerView(context, attrs)

    /**
     * Found inside the PlayerView's inflated layout. The individual playback widgets below are
     * searched only within this container, so they are all null if it is missing.
     */
    private val controlsContainer: ConstraintLayout? =
        playerView.findViewById(R.id.controls_container)
    private val playButton: ImageButton? = controlsContainer?.findViewById(R.id.exo_play)
    private val pauseButton: ImageButton? = controlsContainer?.findViewById(R.id.exo_pause)
    private val positionText: TextView? = controlsContainer?.findViewById(R.id.exo_position)
    private val durationText: TextView? = controlsContainer?.findViewById(R.id.exo_duration)
    private val progressBar: View? = controlsContainer?.findViewById(R.id.exo_progress)
    private val bufferingView: View? = controlsContainer?.findViewById(R.id.exo_buffering)

    /**
     * These buttons are looked up on the PlayerView itself, not in the container, so the audio
     * cleanup in onRenderedFirstFrame never removes them.
     */
    private val fullscreenButton: ImageButton? =
        playerView.findViewById(R.id.controls_fullscreen_button)
    private val subtitlesButton: ImageButton? =
        playerView.findViewById(R.id.controls_subtitles_button)
    private val muteButton: ImageButton? =
        playerView.findViewById(R.id.exo_mute)
    private val subtitleView: SubtitleView? =
        playerView.findViewById(R.id.exo_subtitles)

    var listener: PlayerViewListener? = null

    /**
     * Order matters in this setter. The listener leaves the old player before the old controller
     * is destroyed, the new player is attached before its listener is added, and init runs last.
     * Assigning null detaches everything and leaves the PlayerView without a player.
     */
    var controller: PlayerController? = null
        set(value) {
            playerView.player?.removeListener(playerEventListener)

            field?.destroy(this)

            field = value
            playerView.player = value?.player
            playerView.player?.addListener(playerEventListener)

            field?.let { newController ->
                newController.init(this)
                // Syncs the mute icon with the new controller right away, since
                // onMutedStateChanged fires only on later changes.
                muteButton?.isSelected = newController.isMuted()
            }
        }

    /**
     * Not stored here; this reads and writes the PlayerView's useController directly.
     */
    var showControls: Boolean
        get() = playerView.useController
        set(value) {
            playerView.useController = value
        }

    init {
        // pin the player view to the parent (parent id is 0)
        addView(
            playerView,
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                // Only top and bottom are constrained; the width comes from MATCH_PARENT alone.
                bottomToBottom = 0
                topToTop = 0
            }
        )

        playerView.setControllerVisibilityListener(ControllerVisibilityListener(this))

        // The integer tells the shared ControlClickListener which button was clicked: 0 is
        // fullscreen, 1 is subtitles and 2 is mute.
        fullscreenButton?.setOnClickListener(ControlClickListener(this, 0))
        subtitlesButton?.setOnClickListener(ControlClickListener(this, 1))
        muteButton?.setOnClickListener(ControlClickListener(this, 2))

        // view settings
        isClickable = true
        // Together with isClickable, this lets the wrapper take focus, including from touch.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * Show or hide fullscreen button.
     */
    fun setFullscreenButtonVisible(isVisible: Boolean) {
        // GONE removes the button from the layout instead of leaving an empty gap.
        fullscreenButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Show or hide subtitles button.
     */
    fun setSubtitlesButtonVisible(isVisible: Boolean) {
        subtitlesButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Mirrors the wrapper's visibility onto the embedded PlayerView so both change together.
        playerView.visibility = visibility
    }

    // region events

    override fun onLoadingChanged(loading: Boolean) {
        // The buffering indicator is shown only while loading is true.
        bufferingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onMutedStateChanged(muted: Boolean) {
        // The selected state carries the muted flag, the same state the controller setter sets
        // initially.
        muteButton?.isSelected = muted
    }

    override fun onRenderedFirstFrame() {
        // for audio content the playback controls are taken out of the container
        if (controller?.isAudio() == true) {
            // No code in this class adds these views back, so they stay removed for the life of
            // this view.
            controlsContainer?.removeView(playButton)
            controlsContainer?.removeView(pauseButton)
            controlsContainer?.removeView(positionText)
            controlsContainer?.removeView(progressBar)
            controlsContainer?.removeView(durationText)
            controlsContainer?.removeView(bufferingView)
        }
    }

    fun setShowSubtitles(show: Boolean) {
        subtitleView?.visibility = if (show) View.VISIBLE else View.GONE

        // The caption icon follows the same flag as the subtitle view's visibility.
        val resId = if (show) {
            R.drawable.ic_caption_on
        } else {
            R.drawable.ic_caption_off
        }
        subtitlesButton?.setImageResource(resId)
    }

// endregion
}
