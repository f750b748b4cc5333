package camera

import android.content.Context
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager

/**
 * Preview of the back camera (android.hardware.Camera) for the scan screen. openCamera runs off the
 * main thread; the preview starts once the view's surface exists, at previewWidth x previewHeight
 * when those are set, and turned to the display's rotation.
 */
@Suppress("DEPRECATION")
class CameraPreviewView(context: Context?) : SurfaceView(context), SurfaceHolder.Callback {

    val cameraId: Int = Camera.CameraInfo.CAMERA_FACING_BACK
    var camera: Camera? = null
    var isReleased = false
    var previewWidth = 0
    var previewHeight = 0

    /** Clockwise degrees that turn the camera image upright on this display. */
    var rotationAngle = 0
        private set

    init {
        holder.addCallback(this)
    }

    fun openCamera(id: Int) {
        val opened = Camera.open(id)
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(id, info)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayDegrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        rotationAngle = (info.orientation - displayDegrees + 360) % 360
        opened.setDisplayOrientation(rotationAngle)
        camera = opened
        isReleased = false
    }

    /**
     * The preview size whose aspect ratio is closest to the view's (long side over short side);
     * among equally close ones the largest. Null when the camera offers none.
     */
    fun chooseSize(width: Int, height: Int, sizes: List<Camera.Size>?): Camera.Size? {
        val target = maxOf(width, height).toDouble() / minOf(width, height)
        return sizes?.minWithOrNull(compareBy<Camera.Size> { Math.abs(it.width.toDouble() / it.height - target) }
            .thenByDescending { it.width * it.height })
    }

    fun setOneShotPreviewCallback(callback: Camera.PreviewCallback) {
        camera?.setOneShotPreviewCallback(callback)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        val camera = camera ?: return
        if (previewWidth > 0 && previewHeight > 0) {
            camera.parameters = camera.parameters.apply { setPreviewSize(previewWidth, previewHeight) }
        }
        camera.setPreviewDisplay(holder)
        camera.startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // A camera released by the scan screen must not be touched again.
        if (!isReleased) camera?.stopPreview()
    }
}
