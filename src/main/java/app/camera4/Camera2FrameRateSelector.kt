/*
 * Singleton camera configuration that selects the Camera2 API and delegates the choice of
 * frame-rate range to a descending search against the preferred fps.
 */
package app.camera4

import android.util.Range
import app.branding.CompatUtils
import app.camera.settings.CameraConfig
import com.belritra.datacapture.core.internal.module.source.NativeCameraApi
import text.StringTable

object Camera2FrameRateSelector : CameraConfig() {

    override val name: String = StringTable.lookup(203)

    override val cameraApi: NativeCameraApi
        get() = NativeCameraApi.CAMERA2

    /**
     * The return type is nullable, so callers must handle the case where no range is returned.
     */
    override fun selectFrameRateRange(
        frameRateRanges: Array<Range<Int>>, preferredFps: Float
    ): Range<Int>? = CompatUtils.findRangeDescending(frameRateRanges, preferredFps)
}
