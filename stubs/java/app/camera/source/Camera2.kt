// Stand-in for the barcode-capture SDK's camera (its frame source over the device camera); there is no camera device here, so it delivers no frames and only keeps its settings and state.
package app.camera.source

import com.belritra.datacapture.core.internal.module.source.NativeFrameSource
import com.belritra.datacapture.core.source.CameraPosition
import com.belritra.datacapture.core.source.FrameSourceState

class Camera2 private constructor(val position: CameraPosition) : StateSource {
    private val nativeSource = object : NativeFrameSource() {}
    var settings = CameraSettings()
    var desiredState = FrameSourceState.OFF
        private set

    fun nativeFrameSource(): NativeFrameSource = nativeSource

    fun applyDesiredState(state: FrameSourceState) {
        desiredState = state
    }

    /** A frame source's state: the one last asked for. */
    override fun getState(): FrameSourceState = desiredState

    /** Gives the camera at a position, or null where the device has none (the stand-in has a world-facing one). */
    class Factory {
        private val cameras = HashMap<CameraPosition, Camera2>()

        fun b(position: CameraPosition, settings: CameraSettings?): Camera2? = if (position != CameraPosition.WORLD_FACING) null
            else cameras.getOrPut(position) { Camera2(position) }.also { camera -> settings?.let { camera.settings = it } }
    }

    companion object {
        @JvmField
        val factory = Factory()

        @JvmStatic
        fun applySettings(camera: Camera2, settings: CameraSettings) {
            camera.settings = settings
        }
    }
}
