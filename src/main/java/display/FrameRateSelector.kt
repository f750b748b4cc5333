/*
 * Provides a camera configuration whose settings are a modified copy of the defaults and whose
 * frame-rate choice is delegated to CompatUtils.findRangeDescending.
 */
package display

import android.util.Range
import app.branding.CompatUtils
import app.camera.settings.CameraConfig
import app.camera.settings.CameraSettings
import text.StringTable

object FrameRateSelector : CameraConfig() {

    /**
     * The tag is read from StringTable once, when the object is initialized, and getTag returns
     * that stored value.
     */
    @JvmField
    val tag: String = StringTable.get(2461)

    override val settings: CameraSettings = CameraSettings.copy(defaultSettings, false, 0.0f, false, false, 0, 0x77)

    override fun getTag(): String = tag

    override fun selectFrameRate(
        frameRateRanges: Array<Range<Int>>,
        desiredMinFps: Float
    ): Range<Int>? = CompatUtils.findRangeDescending(frameRateRanges, desiredMinFps)
}
