package com.belritra.datacapture.core.internal.sdk.ui.hint

import presenter.HintPresenter
import viewfinder.GuidanceHintKey
import viewfinder.HintContainer

/**
 * Removes a guidance hint view from its container and forgets its presenter.
 */
class a_2(
    @JvmField val d: HintContainer,
    @JvmField val e: HintPresenter,
    @JvmField val f: GuidanceHintKey
) :
    () -> Unit {
    /**
     * The view and its map entry are both removed, so later re-layouts and restyles skip this
     * hint.
     */
    override fun invoke() {
        d.removeView(e)
        d.guidancePresenters.remove(f)
    }
}
