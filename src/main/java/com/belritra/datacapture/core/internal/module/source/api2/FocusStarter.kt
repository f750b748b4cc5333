/*
 * Starts focusing on the camera's current focus area: strategy value 1 selects single-shot focus,
 * and any other value selects continuous focus.
 */
package com.belritra.datacapture.core.internal.module.source.api2

import camera.Api2Camera

internal class FocusStarter internal constructor(
    val camera: Api2Camera
) : () -> Unit {

    override fun invoke() {
        when (camera.focusStrategy) {
            1 -> camera.startSingleShotFocusInArea(camera.focusArea)
            else -> camera.startContinuousFocusInArea(camera.focusArea)
        }
    }
}
