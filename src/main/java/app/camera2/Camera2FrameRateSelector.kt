/*
 * Camera settings entry for the Camera2 API; its frame-rate choice passes the available ranges and
 * the requested rate to CompatUtils.findRangeDescending.
 */
package app.camera2

import android.util.Range
import app.branding.CompatUtils
import app.camera.settings.CameraConfig
import com.belritra.datacapture.core.internal.module.source.NativeCameraApi
import text.StringTable

object Camera2FrameRateSelector : CameraConfig() {
    override val label: String
        get() = LABEL
    override val cameraApi: NativeCameraApi
        get() = NativeCameraApi.CAMERA2

    override fun selectFrameRateRange(frameRateRanges: Array<Range<Int>>, frameRate: Float): Range<Int>? {
        return CompatUtils.findRangeDescending(frameRateRanges, frameRate)
    }

    /**
     * Set when the object is first used; label returns this value.
     */
    val LABEL: String = StringTable.lookup(4229)
}
