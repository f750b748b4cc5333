/*
 * Camera configuration that sets a fixed exposure bias and swaps the preview dimensions so width
 * is the larger side; for example, a 720x1280 preview is set as 1280x720.
 */
package camera.fps

import android.hardware.Camera

import app.camera.settings.CameraConfig
import app.camera.settings.CameraSettings

import text.StringTable

import kotlin.math.max
import kotlin.math.min

/**
 * Aim for lower exposure.
 */
internal object LowExposureStrategy : CameraConfig() {
    override val label: String = StringTable.get(3542)

    override val settings: CameraSettings = CameraSettings.copy(defaultSettings, false, 0f, false, false, 0, 119)

    override fun applyParameters(camParams: Camera.Parameters) {
        // Passes -1.5 as a constant instead of deriving a bias from settings.
        applyExposureBias(camParams, -1.5f)

        // Keep the preview size but make the width the larger side.
        camParams.setPreviewSize(
            max(camParams.previewSize.width, camParams.previewSize.height),
            min(camParams.previewSize.width, camParams.previewSize.height)
        )
    }
}
