package display

import android.util.Range
import app.branding.CompatUtils
import app.camera.settings.CameraConfig
import app.camera.settings.CameraSettings
import text.StringTable

object FrameRateSelector : CameraConfig() {

    @JvmField
    val tag: String = StringTable.get(2461)

    @JvmField
    val settings: CameraSettings = defaultSettings.copy(minFrameRate = 0.0f)

    override fun getTag(): String = tag

    override fun getSettings(): CameraSettings = settings

    override fun selectFrameRate(
        frameRateRanges: Array<out Range<Int>>,
        desiredMinFps: Float
    ): Range<Int>? = CompatUtils.findRangeDescending(frameRateRanges, desiredMinFps)
}
