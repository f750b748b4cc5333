package com.belritra.datacapture.core.internal.sdk.ui.hint

import presenter.HintPresenter
import viewfinder.HintContainer
import viewfinder.ToastHintKey

/**
 * Removes a toast hint view and re-lays out the remaining guidance hints.
 */
class b_2(
    @JvmField val d: HintContainer,
    @JvmField val e: HintPresenter,
    @JvmField val f: ToastHintKey
) :
    () -> Unit {
    override fun invoke() {
        d.removeView(e)
        d.toastPresenters.remove(f)
        // Once the toast is gone, each remaining guidance hint is laid out again against the
        // current view finder rect.
        d.guidancePresenters.forEach { (key, presenter) ->
            presenter.updateHints(key, d.viewFinderRect)
        }
    }
}
