package com.prirero.android.fragments

import com.prirero.android.fragments.dialogs.CaptionsBottomSheetDialogFragment
import playerview.PlayerViewListener
import text.StringTable

/**
 * With exactly one caption track the button toggles it directly. With none or several tracks it
 * opens the picker sheet.
 */
class MediaNavSubtitlesListener(private val fragment: MediaNavFragment) : PlayerViewListener {
    override fun onSubtitlesClick() {
        when {
            fragment.run { captions.size == 1 && showSubtitles } -> {
                com.bumptech.glide.f_2.l().c()
                fragment.run {
                    showSubtitles = false
                    binding.playerView.setShowSubtitles(showSubtitles)
                }
            }
            fragment.run { captions.size == 1 && !showSubtitles } -> {
                fragment.captions.firstOrNull()?.also {
                    com.bumptech.glide.f_2.l()
                        .l(it)
                }
                fragment.run {
                    showSubtitles = true
                    binding.playerView.setShowSubtitles(showSubtitles)
                }
            }
            else -> {
                // On a pick, the caption is applied only while subtitles are shown; otherwise they
                // are cleared. The second callback turns subtitles off.
                CaptionsBottomSheetDialogFragment(
                    fragment.captions,
                    {
                        if (fragment.showSubtitles) {
                            it?.also { caption ->
                                com.bumptech.glide.f_2.l()
                                        .l(caption)
                            }
                        } else {
                            com.bumptech.glide.f_2.l().c()
                        }
                    },
                    {
                        fragment.showSubtitles = false
                        fragment.binding.playerView.setShowSubtitles(false)
                    }
                ).also {
                    // activity!! throws if the fragment is no longer attached.
                    it.show(fragment.activity!!.supportFragmentManager,
                        StringTable.get(1791)
                    )
                }
            }
        }
    }
}
