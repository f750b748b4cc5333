/*
 * Camera configuration that picks a frame rate range for a desired fps but never offers ranges
 * capped at 24 fps. One shared instance and its display label live in the companion.
 */
package camera.framerate

import android.util.Range
import app.camera7.SharpnessCameraConfig
import app.branding.CompatUtils
import text.StringTable

class FrameRateSelector : SharpnessCameraConfig() {
    override val name: String get() = label

    override fun selectFrameRate(
        frameRateRanges: Array<Range<Int>>,
        desiredFps: Float) : Range<Int> {
        // Ranges whose upper bound is 24 fps are always left out.
        val filtered = frameRateRanges.filterNot { it.upper == 24 }
        // When every range is capped at 24, pickRange receives an empty array.
        return CompatUtils.pickRange(filtered.toTypedArray(), desiredFps)
    }

    companion object {
        @JvmField
        val instance = FrameRateSelector()
        @JvmField
        val label = StringTable.get(3087)
    }
}
