/*
 * Names this frame rate selector Camera2 and ties it to the CAMERA2 native API; both rate choices
 * pass the ranges and target fps unchanged to CompatUtils.findRangeDescending.
 */
package camera.framerate2

import android.util.Range
import app.branding.CompatUtils
import app.camera.settings.CameraConfig
import com.belritra.datacapture.core.internal.module.source.NativeCameraApi
import text.StringTable

object Camera2FrameRateSelector : CameraConfig() {
    override val name: String = StringTable.lookup(5233)

    override fun selectFrameRate(frameRateRanges: Array<Range<Int>>, fps: Float) =
        CompatUtils.findRangeDescending(frameRateRanges, fps)

    /**
     * Of the three selectors shown, only this one overrides nativeApi.
     */
    override val nativeApi = NativeCameraApi.CAMERA2

    override fun selectFallbackRate(frameRateRanges: Array<Range<Int>>, fps: Float) =
        CompatUtils.findRangeDescending(frameRateRanges, fps)
}
