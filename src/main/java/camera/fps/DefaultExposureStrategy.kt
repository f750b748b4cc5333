package camera.fps

import android.hardware.Camera

import app.camera.settings.CameraConfig
import app.camera.settings.CameraSettings

import text.StringTable

import kotlin.math.max
import kotlin.math.min

/**
 * Use the exposure the camera would choose by itself.
 */
internal object DefaultExposureStrategy : CameraConfig() {
    override val label: String = StringTable.get(3551)

    /**
     * The frame rate range choice is not overridden and comes from CameraConfig.
     */
    override val settings: CameraSettings = CameraSettings.copy(defaultSettings, false, 0f, false, false, 0, 119)


    override fun applyParameters(camParams: Camera.Parameters) {
        // Bias stays at least -1, so the 0 set in settings applies as 0. For example, 480x640
        // becomes 640x480.
        applyExposureBias(camParams, max(settings.minExposureTargetBias, -1f))

        // Keep the preview size but make the width the larger side.
        camParams.setPreviewSize(
            max(camParams.previewSize.width, camParams.previewSize.height),
            min(camParams.previewSize.width, camParams.previewSize.height)
        )
    }
}
