package camera.fps

import android.hardware.Camera
import android.util.Range

import app.camera.settings.CameraConfig
import app.camera.settings.CameraSettings

import text.StringTable

import kotlin.math.max
import kotlin.math.min

/**
 * Pins the frame rate range to a fixed 30 fps and turns the preview size landscape.
 */
internal object MaxFpsStrategy : CameraConfig() {
    override val label: String = StringTable.get(3558)

    override val settings: CameraSettings = CameraSettings.copy(defaultSettings, false, 0f, false, false, 0, 119)

    /**
     * Ignores the offered ranges and targetFps; camera ranges are in fps times 1000, so this fixes
     * 30 fps.
     */
    override fun selectFrameRateRange(frameRateRanges: Array<Range<Int>>, targetFps: Float): Range<Int> =
        Range(30_000, 30_000)

    override fun applyParameters(camParams: Camera.Parameters) {
        // Clamps the bias to no lower than -1; with minExposureTargetBias at 0, the bias applied
        // is 0.
        applyExposureBias(camParams, max(settings.minExposureTargetBias, -1f))

        // Keep the preview size but make the width the larger side.
        camParams.setPreviewSize(
            max(camParams.previewSize.width, camParams.previewSize.height),
            min(camParams.previewSize.width, camParams.previewSize.height)
        )
    }
}
