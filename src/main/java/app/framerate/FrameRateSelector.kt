/*
 * Singleton camera configuration with a name from StringTable that hands frame-rate choice to
 * CompatUtils.findRangeDescending and may return null.
 */
package app.framerate

import android.util.Range
import app.branding.CompatUtils
import app.camera7.SharpnessCameraConfig
import text.StringTable

object FrameRateSelector : SharpnessCameraConfig() {
    override val name: String = StringTable.get(6740)
    override fun selectFrameRate(
        frameRateRanges: Array<Range<Int>>,
        desiredFPS: Float
    ): Range<Int>? {
        return CompatUtils.findRangeDescending(frameRateRanges, desiredFPS)
    }
}
