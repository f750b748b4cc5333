/*
 * Camera configuration that sets sharpness to "0" and applies a bounded exposure bias, with
 * settings copied from the defaults.
 */
package app.camera5

import android.hardware.Camera

import text.StringTable

import app.camera.settings.CameraConfig
import app.camera.settings.CameraSettings

object SharpnessZeroCamera : CameraConfig() {
    override val label: String = StringTable.get(1630)

    override fun apply(camParams: Camera.Parameters) {
        camParams.set("sharpness", "0")
        // The bias is the larger of the minimum and -1, so a minimum of -2 gives -1.
        applyExposureBias(camParams, Math.max(settings.minExposureTargetBias, -1f))
    }

    override val settings: CameraSettings = CameraSettings.copy(defaultSettings, false, 0.0f, false, false, 0, 125)
}
