/*
 * Stops dynamic resolution on a DynamicResolutionManager. In order, it cancels any pending check
 * task, detaches the manager's listener from the capture context if one is given, and then
 * deactivates and resets the shared state. Settings and frame source may be null.
 */
package com.belritra.datacapture.core.internal.module.source.dynamicresolution

import app.capture2.CaptureContext
import app.camera.source.StateSource
import timing.DynamicResolutionManager
import timing.DynamicResolutionSettings

internal class DynamicResolutionStopFunction(
    private val receiver: DynamicResolutionManager
) : (DynamicResolutionSettings?, StateSource?, CaptureContext?) -> Unit {
    override fun invoke(
        settings: DynamicResolutionSettings?,
        frameSource: StateSource?,
        captureContext: CaptureContext?
    ) = with(receiver) {
        checkTask?.cancel()
        checkTask = null

        // A null context skips detaching. onDetached runs only if the listener was actually
        // registered.
        captureContext?.apply {
            with(listener) {
                if (frameListeners.remove(this)) {
                    onDetached(captureContext)
                }
            }
        }

        // Active is cleared before the reset, the same order the start function uses.
        with(state) {
            active.set(false)
            reset()
        }
    }
}
