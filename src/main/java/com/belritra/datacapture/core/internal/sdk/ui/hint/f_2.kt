/*
 * Re-styles hints for container d against rect e: each toast presenter, then each guidance
 * presenter, applies its key's native hint style.
 */
package com.belritra.datacapture.core.internal.sdk.ui.hint

import com.belritra.datacapture.core.common.geometry.Rect
import com.belritra.datacapture.core.internal.module.ui.NativeHintStyle
import viewfinder.HintContainer

/**
 * Re-applies the hint styles of all toast and guidance hints for the given rect.
 */
class f_2(
    @JvmField val d: HintContainer,
    @JvmField val e: Rect
) :
    (HintContainer) -> Unit {
    override fun invoke(container: HintContainer) {
        d.toastPresenters.forEach { (key, presenter) ->
            val style: NativeHintStyle = key.toast.hintStyle
            // Toast styles come from the key's toast rather than the key itself, and the third
            // argument is false here but true for guidance hints.
            presenter.applyStyle(style, e, false)
        }

        d.guidancePresenters.forEach { (key, presenter) ->
            val style: NativeHintStyle = key.hintStyle
            presenter.applyStyle(
                style,
                e,
                true
            )
        }
    }
}
