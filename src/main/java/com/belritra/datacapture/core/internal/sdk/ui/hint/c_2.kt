package com.belritra.datacapture.core.internal.sdk.ui.hint

import app.adapter.WrappedTarget
import viewfinder.GuidanceHintKey
import viewfinder.HintContainer
import viewfinder.UnsupportedBlock

/**
 * Forwards the user's request to hide a guidance hint to the native side.
 */
class c_2(
    @JvmField val d: HintContainer,
    @JvmField val e: GuidanceHintKey
) :
    () -> Unit {
    override fun invoke() {
        val hideHintListener = d.hideHintListener
        // With no listener set, the request is dropped. Otherwise the listener must wrap an
        // UnsupportedBlock, or the casts throw.
        if (hideHintListener != null) {
            val block = (hideHintListener as WrappedTarget).target as UnsupportedBlock
            block.nativeHandler.userWantsToHideGuidance(e.guidance)
        }
    }
}
