/*
 * Camera configuration that turns on the "phase-af" and "dynamic-range-control" parameters and
 * keeps the exposure bias at or above -1, with settings copied from defaultSettings.
 */
package app.camera7

import android.hardware.Camera
import app.camera.settings.CameraConfig
import app.camera.settings.CameraSettings
import kotlin.math.max
import text.StringTable

open class PhaseAfCameraConfig : CameraConfig() {

    override val config: CameraSettings = CameraSettings.copy(defaultSettings, false, 0f, false, false, 0, 119)

    override val name: String = StringTable.get(3486)

    final override fun applyParameters(camParams: Camera.Parameters) {
        camParams["phase-af"] = "on"
        camParams["dynamic-range-control"] = "on"
        val minExposureTargetBias = -1f
        CameraConfig.applyExposureBias(camParams, max(config.minExposureTargetBias, minExposureTargetBias))
    }
}
