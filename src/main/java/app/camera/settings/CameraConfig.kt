package app.camera.settings

import android.hardware.Camera
import android.util.Range
import com.belritra.datacapture.core.internal.module.source.NativeCameraApi
import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy
import kotlin.math.roundToInt

/**
 * A camera device profile: its name, the settings it asks for, its quirks, the frame rate range it
 * picks and the camera parameters it sets. Profiles override what differs from these defaults.
 * (Kotlin, because Kotlin profiles override its properties.)
 */
abstract class CameraConfig {
    @JvmField val baseSettings = CameraSettings(true, false, false, -2f, false, false, 0)
    @JvmField val defaultSettings: CameraSettings = baseSettings
    @JvmField val baseConfig: CameraSettings = baseSettings

    open fun getDefaultSettings(): CameraSettings = defaultSettings
    open val name: String get() = javaClass.simpleName
    open val label: String get() = name
    open fun getTag(): String = name
    open val settings: CameraSettings get() = getDefaultSettings()
    open val config: CameraSettings get() = settings
    open val cameraSettings: CameraSettings get() = config
    open val cameraApi: NativeCameraApi? get() = null
    open val nativeApi: NativeCameraApi? get() = cameraApi

    open fun isEnabled(): Boolean = settings.enabled
    open fun isDefaultEnabled(): Boolean = isEnabled()
    open fun isDefaultOn(): Boolean = false
    open fun isOneShot(): Boolean = false
    open fun isCollapsible(): Boolean = false
    open fun isAutoFocusEnabled(): Boolean = !settings.disableContinuous
    open fun isTorchEnabled(): Boolean = false
    open fun hasExposureQuirk(): Boolean = false
    open fun hasResolutionQuirk(): Boolean = false
    open fun hasPreviewQuirk(): Boolean = false
    open fun hasFocusQuirk(): Boolean = false
    open fun hasTorchQuirk(): Boolean = false
    open fun getFocusStrategy(): NativeFocusStrategy? = null
    /** 0: no limit on the preview's pixel count. */
    open fun getMaxPixels(): Int = 0

    /** The frame rate range to ask for; null leaves the camera's own choice. */
    open fun selectFrameRate(frameRateRanges: Array<Range<Int>>, fps: Float): Range<Int>? = null
    open fun selectFrameRateRange(frameRateRanges: Array<Range<Int>>, fps: Float): Range<Int>? = selectFrameRate(frameRateRanges, fps)
    open fun selectFallbackRate(frameRateRanges: Array<Range<Int>>, fps: Float): Range<Int>? = selectFrameRate(frameRateRanges, fps)

    open fun applyParameters(camParams: Camera.Parameters) {}
    open fun apply(camParams: Camera.Parameters) = applyParameters(camParams)

    companion object {
        /** Sets the exposure compensation nearest to [bias] EV that the camera supports. */
        @JvmStatic
        fun applyExposureBias(camParams: Camera.Parameters, bias: Float) {
            val step = camParams.exposureCompensationStep
            if (step <= 0f) return
            camParams.exposureCompensation = (bias / step).roundToInt()
                .coerceIn(camParams.minExposureCompensation, camParams.maxExposureCompensation)
        }
    }
}
