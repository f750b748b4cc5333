package com.belritra.datacapture.core.internal.sdk.ui.hint

import viewfinder.HintContainer

/**
 * Re-lays out all guidance hints against the current view finder rect.
 */
class d_2(
    @JvmField val d: HintContainer
) :
    () -> Unit {
    override fun invoke() {
        // Nothing happens when no guidance presenters are registered.
        d.guidancePresenters.forEach { (key, presenter) ->
            presenter.updateHints(key, d.viewFinderRect)
        }
    }
}
