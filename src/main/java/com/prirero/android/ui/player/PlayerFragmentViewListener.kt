/*
 * Handles subtitle presses from the player view by choosing between a direct toggle and a track
 * picker. With exactly one caption track, the press switches subtitles on or off against the
 * fragment's showSubtitles flag. Any other count, zero included, opens a bottom sheet whose
 * callbacks select, deselect or clear a track. Every path changes the shared player first, then
 * updates the flag and the view's subtitle display together.
 */
package com.prirero.android.ui.player

import app.network.interceptor.AppHelpers
import com.prirero.android.fragments.dialogs.CaptionsBottomSheetDialogFragment
import playerview.PlayerViewListener
import captions.CaptionItem

/**
 * Acts on the shared player from AppHelpers.playerController and keeps the fragment's showSubtitles and player view in
 * step with it.
 */
class PlayerFragmentViewListener(private val fragment: PlayerFragment) : PlayerViewListener {

    override fun onFullScreenButtonClick() {
    }

    override fun onControlsVisibilityChange(visible: Boolean) {
    }

    override fun onSubtitlesClick() {
        // For example, one track while showing turns it off, and one track while hidden selects
        // that track; two tracks open the sheet.
        if (fragment.captions.size == 1 && fragment.showSubtitles) {
            disableSubtitles(fragment)
        } else if (fragment.captions.size == 1 && !fragment.showSubtitles) {
            fragment.captions.first().let { track ->
                AppHelpers.playerController.selectTrack(track)
            }
            fragment.showSubtitles = true
            fragment.binding.playerView.setShowSubtitles(fragment.showSubtitles)
        } else {
            CaptionsBottomSheetDialogFragment(
                captions = fragment.captions,
                onTrackClicked = { item ->
                    selectSubtitleTrack(fragment, item)
                },
                onClear = {
                    disableSubtitles(fragment)
                },
            ).show(
                fragment.activity!!.supportFragmentManager,
                "ModalBottomSheet",
            )
        }
    }

    companion object {
        /**
         * Tapping the track that is already selected clears the selection rather than picking it
         * again.
         */
        private fun selectSubtitleTrack(fragment: PlayerFragment, item: CaptionItem) {
            if (item.isSelected) {
                AppHelpers.playerController.setTrackSelection()
                fragment.showSubtitles = false
            } else {
                AppHelpers.playerController.selectTrack(item)
                fragment.showSubtitles = true
            }
            fragment.binding.playerView.setShowSubtitles(fragment.showSubtitles)
        }

        fun disableSubtitles(fragment: PlayerFragment) {
            // Calling setTrackSelection with no arguments is how this code turns subtitles off,
            // both here and in selectSubtitleTrack.
            AppHelpers.playerController.setTrackSelection()
            fragment.showSubtitles = false
            fragment.binding.playerView.setShowSubtitles(fragment.showSubtitles)
        }
    }
}
