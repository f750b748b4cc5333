package camera.fps

import android.hardware.Camera
import android.util.Range

import app.branding.CompatUtils
import app.camera.settings.CameraConfig
import app.camera.settings.CameraSettings

import text.StringTable

import kotlin.math.max

/**
 * Prefers a 7-30 fps range, otherwise the range ending at 30 fps with the lowest lower bound.
 */
internal object RangeSelectingStrategy : CameraConfig() {
    override val label: String = StringTable.get(3593)

    /**
     * Keeps the default minExposureTargetBias, which applyParameters clamps to at least -1.
     */
    override val settings: CameraSettings = defaultSettings

    override fun selectFrameRateRange(
        frameRateRanges: Array<Range<Int>>,
        targetFps: Float
    ): Range<Int>? {
        // Values are fps times 1000; an exact 7000 to 30000 range returns at once.
        frameRateRanges.forEach { fpsRange ->
            if (fpsRange.lower == 7_000 && fpsRange.upper == 30_000) {
                return Range(7_000, 30_000)
            }
        }

        // Otherwise take the first range ending at 30 fps with the lowest lower bound.
        val selectedRange = frameRateRanges
            .filter { fpsRange -> fpsRange.lower < 30_000 && fpsRange.upper == 30_000 }
            .minByOrNull { fpsRange -> fpsRange.lower }

        // Returns a copy of the match; if no range ends at 30_000 with a lower start,
        // CompatUtils.findRangeAscending chooses from all ranges using targetFps.
        return (selectedRange)
            ?.let { Range(it.lower, it.upper) }
        // Fall back to the shared range selection
            ?: CompatUtils.findRangeAscending(frameRateRanges, targetFps)
    }

    /**
     * Only the bias is set here; the preview size stays as the camera reports it.
     */
    override fun applyParameters(camParams: Camera.Parameters) {
        applyExposureBias(camParams, max(settings.minExposureTargetBias, -1f))
    }
}
