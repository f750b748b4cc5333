/*
 * Passes a value to one of two fragment updates, chosen by caseIndex: a slide list goes to a
 * carousel fragment, and a caption choice drives the shared player controller and subtitle
 * visibility.
 */
package com.prirero.android.fragments

import captions.CaptionItem

class CaptureUiState(
    val fragment: CoreFragment,
    val caseIndex: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // Only 0 shows slides and every other caseIndex takes the caption path, so the fragment
        // must be of the matching type or the cast throws ClassCastException.
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val slides = value as List<Map<String, Any>>
                (fragment as CarouselNavFragment).displaySlides(slides)
                return Unit
            }
            else -> {
                val captions = value as CaptionItem?
                val nav = fragment as MediaNavFragment
                if (captions!!.isOff) {
                    app.network.interceptor.AppHelpers.playerController.setTrackSelection()
                    nav.showSubtitles = false
                } else {
                    app.network.interceptor.AppHelpers.playerController.selectTrack(captions)
                    nav.showSubtitles = true
                }
                // Runs after both branches so the player view always matches the flag just stored.
                nav.binding.playerView.setShowSubtitles(nav.showSubtitles)
                return Unit
            }
        }
    }
}
