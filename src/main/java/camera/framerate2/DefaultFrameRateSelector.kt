/*
 * Frame rate selector whose primary and fallback choices both forward the ranges and target fps to
 * CompatUtils.findRangeDescending; it keeps the inherited nativeApi.
 */
package camera.framerate2

import android.util.Range
import app.branding.CompatUtils
import app.camera.settings.CameraConfig
import text.StringTable

object DefaultFrameRateSelector : CameraConfig() {
    override val name: String = StringTable.lookup(4733)

    override fun selectFrameRate(frameRateRanges: Array<Range<Int>>, fps: Float) =
        CompatUtils.findRangeDescending(frameRateRanges, fps)

    override fun selectFallbackRate(frameRateRanges: Array<Range<Int>>, fps: Float) =
        CompatUtils.findRangeDescending(frameRateRanges, fps)
}
