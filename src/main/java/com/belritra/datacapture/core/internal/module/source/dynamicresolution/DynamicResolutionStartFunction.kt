/*
 * Starts a dynamic-resolution check on a DynamicResolutionManager. It resets the manager's state,
 * attaches the manager's listener to the capture context, and schedules a new ResolutionCheckTask
 * on the manager's timer after the configured delay.
 */
package com.belritra.datacapture.core.internal.module.source.dynamicresolution

import app.capture2.CaptureContext
import app.camera.source.StateSource
import timing.DynamicResolutionManager
import timing.DynamicResolutionSettings
import timing.Logger
import timing.ResolutionCheckTask

internal class DynamicResolutionStartFunction(
    private val receiver: DynamicResolutionManager
) : (DynamicResolutionSettings, StateSource, CaptureContext) -> Unit {
    override fun invoke(
        settings: DynamicResolutionSettings,
        frameSource: StateSource,
        captureContext: CaptureContext
    ) = with(receiver) {
        // Clearing active before the reset and setting it afterwards means the reset happens while
        // the state is inactive.
        state.active.set(false)
        state.reset()
        state.active.set(true)

        captureContext.apply {
            with(listener) {
                // onAttached runs only when the listener was newly added, so calling start again
                // does not attach it twice.
                if (frameListeners.add(this)) {
                    onAttached(captureContext)
                }
            }
        }

        // A pending check from an earlier start is cancelled first, so it cannot run alongside the
        // new one.
        checkTask?.cancel()
        checkTask = null

        Logger.v("Checking ${settings.resolution} resolution")
        val delay = settings.delay
        checkTask = ResolutionCheckTask(
            receiver,
            settings
        ).also {
            timer.schedule(it, delay)
        }
    }
}
