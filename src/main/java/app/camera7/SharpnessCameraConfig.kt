/*
 * Keeps the exposure bias at or above -1 and resets sharpness to 0 when the reported range is
 * missing or contains 0.
 */
package app.camera7

import android.hardware.Camera
import app.camera.settings.CameraConfig
import kotlin.math.max
import text.StringTable

open class SharpnessCameraConfig : CameraConfig() {
    override val name: String = StringTable.get(3427)

    override fun applyParameters(camParams: Camera.Parameters) {
        val minExposureTargetBias = -1f
        CameraConfig.applyExposureBias(camParams, max(config.minExposureTargetBias, minExposureTargetBias))
        val minSharpness = camParams["min-sharpness"]?.toIntOrNull()
        val maxSharpness = camParams["max-sharpness"]?.toIntOrNull()
        // Example: min -2 and max 2 set "0"; min 1 and max 5 leave sharpness as it is.
        if (minSharpness == null || maxSharpness == null || minSharpness <= 0 && maxSharpness >= 0) {
            camParams["sharpness"] = "0"
        }
    }
}
