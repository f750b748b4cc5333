package com.prirero.android.fragments

import captions.CaptionItem

class CaptureUiState(
    val fragment: CoreFragment,
    val caseIndex: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Case 0 expects a list of slides; other cases expect a caption item.
                val slides = value as List<*>
                (fragment as CarouselNavFragment).displaySlides(slides)
                return Unit
            }
            else -> {
                val captions = value as CaptionItem?
                val nav = fragment as MediaNavFragment
                // A null caption item throws here.
                if (captions!!.disabled) {
                    com.bumptech.glide.f_2.l().c()
                    nav.showSubtitles = false
                } else {
                    com.bumptech.glide.f_2.l().l(captions)
                    nav.showSubtitles = true
                }
                // The player view follows whichever flag value either branch set.
                nav.binding.playerView.setShowSubtitles(nav.showSubtitles)
                return Unit
            }
        }
    }
}
