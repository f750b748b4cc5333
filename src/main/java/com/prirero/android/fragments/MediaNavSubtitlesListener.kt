/*
 * Handles the subtitles button of the media player. With exactly one caption, a click toggles it
 * directly, selecting that track or clearing the track selection, and keeps the fragment's
 * showSubtitles flag and the player view in step. With zero or several captions, it opens a bottom
 * sheet to pick one or turn subtitles off.
 */
package com.prirero.android.fragments

import com.prirero.android.fragments.dialogs.CaptionsBottomSheetDialogFragment
import app.network.interceptor.AppHelpers
import playerview.PlayerViewListener
import text.StringTable

class MediaNavSubtitlesListener(private val fragment: MediaNavFragment) : PlayerViewListener {
    // The media screen has no fullscreen mode and does not follow the controls' visibility.
    override fun onControlsVisibilityChange(visible: Boolean) {}

    override fun onFullScreenButtonClick() {}

    override fun onSubtitlesClick() {
        when {
            fragment.run { captions.size == 1 && showSubtitles } -> {
                AppHelpers.playerController.setTrackSelection()
                fragment.run {
                    showSubtitles = false
                    binding.playerView.setShowSubtitles(showSubtitles)
                }
            }
            // Since the size is one, firstOrNull is never null here, so the lone caption is always
            // selected.
            fragment.run { captions.size == 1 && !showSubtitles } -> {
                fragment.captions.firstOrNull()?.also {
                    AppHelpers.playerController
                        .selectTrack(it)
                }
                fragment.run {
                    showSubtitles = true
                    binding.playerView.setShowSubtitles(showSubtitles)
                }
            }
            else -> {
                // A picked caption turns subtitles on and is applied; while they stay off, the
                // track is cleared. The second callback turns subtitles off.
                CaptionsBottomSheetDialogFragment(
                    fragment.captions,
                    {
                        // Example: picking a caption while subtitles are off turns them on and
                        // selects it; a null pick while they are off clears the track, and while
                        // they are on it does nothing.
                        if (it != null) {
                            fragment.showSubtitles = true
                            fragment.binding.playerView.setShowSubtitles(true)
                        }
                        if (fragment.showSubtitles) {
                            it?.also { caption ->
                                AppHelpers.playerController
                                        .selectTrack(caption)
                            }
                        } else {
                            AppHelpers.playerController.setTrackSelection()
                        }
                    },
                    {
                        fragment.showSubtitles = false
                        fragment.binding.playerView.setShowSubtitles(false)
                    }
                ).also {
                    // activity!! throws if the fragment is no longer attached when the click
                    // arrives.
                    it.show(fragment.activity!!.supportFragmentManager,
                        StringTable.get(1791)
                    )
                }
            }
        }
    }
}
