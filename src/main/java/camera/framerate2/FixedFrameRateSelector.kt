/*
 * Frame rate selector that answers primary and fallback requests the same way, by handing the
 * ranges and fps to CompatUtils.findRangeDescending.
 */
package camera.framerate2

import android.util.Range
import app.branding.CompatUtils
import app.camera.settings.CameraConfig
import text.StringTable

object FixedFrameRateSelector : CameraConfig() {
    override val name: String = StringTable.lookup(4726)

    override fun selectFrameRate(frameRateRanges: Array<Range<Int>>, fps: Float) =
        CompatUtils.findRangeDescending(frameRateRanges, fps)

    override fun selectFallbackRate(frameRateRanges: Array<Range<Int>>, fps: Float) =
        CompatUtils.findRangeDescending(frameRateRanges, fps)
}
