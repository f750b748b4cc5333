/*
 * Reacts to each new camera frame by latching the SurfaceTexture, recording its timestamp in the
 * render thread's frameTimer, and filling a pooled or new NativeCopiedCameraTexture. It takes the
 * 2D part of the frame transform, rotates it by renderThread.rotation around the centre, and
 * stores it in the texture. The texture then becomes textureCache.e, which doFrame reads. The
 * displaced copy goes back to the pool unless doFrame still holds it in f. onFrameDrawn fires
 * after every callback, including failed or post-release ones.
 */
package camera.texture

import android.graphics.SurfaceTexture
import android.os.SystemClock
import app.capture2.CaptureUtils
import app.core.LoggerHolder
import app.timing.RoundTripTracker
import com.belritra.datacapture.core.internal.module.ui.video.NativeCopiedCameraTexture
import io.binary.BufferReadException
import java.util.ArrayList

class CopiedTextureFrameListener(
    val renderThread: CameraTextureRenderThread,
) : SurfaceTexture.OnFrameAvailableListener {

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        // Marked pending before latching; the flag is left true if the thread is released or
        // updateTexImage throws, so doFrame can latch later.
        renderThread.textureUpdatePending.set(true)
        if (!renderThread.released.get()) {
            val error = try {
                surfaceTexture.updateTexImage()
                null
            } catch (t: Throwable) {
                SystemClock.elapsedRealtimeNanos()
                BufferReadException(t, renderThread.createErrorInfo())
            }
            if (error != null) {
                LoggerHolder.lazyLogger
                val sharedInstance = CaptureUtils.getSharedInstance()
                sharedInstance.report(error)
            } else {
                // The tracker is fed the frame's timestamp and the current uptime under
                // frameTimer's monitor; updateEstimate runs after the lock is released.
                val frameTimer = renderThread.frameTimer
                val timestamp = surfaceTexture.timestamp
                val uptimeMillis = SystemClock.uptimeMillis()
                synchronized(frameTimer) {
                    (frameTimer.tracker as RoundTripTracker).trackRoundTrip(timestamp, uptimeMillis)
                }
                frameTimer.updateEstimate()

                // Reuse a pooled texture or create a new one
                val cache = renderThread.textureCache
                // removeLastOrNull reuses the most recently pooled texture; a texture made by
                // factory b is also recorded in d.
                val texture = (cache.c as ArrayList<NativeCopiedCameraTexture>).removeLastOrNull()
                    ?: ((cache.b as () -> Any?).invoke() as NativeCopiedCameraTexture)
                        .also { (cache.d as ArrayList<NativeCopiedCameraTexture>).add(it) }

                surfaceTexture.getTransformMatrix(renderThread.transformMatrix)

                // 2D affine part of the 4x4 texture transform
                val m = renderThread.mappedMatrix
                val d = renderThread.transformMatrix
                // d is column-major, so d[12] and d[13] are the x and y translations and d[15] the
                // w term; the z row and column are skipped.
                m[0] = d[0]
                m[1] = d[4]
                m[2] = d[12]
                m[3] = d[1]
                m[4] = d[5]
                m[5] = d[13]
                m[6] = d[2]
                m[7] = d[6]
                m[8] = d[15]

                // Rotate around the texture centre
                val rotation = renderThread.rotation.toFloat()
                // The post operations apply after the camera transform. With rotation 90, point
                // (1, 0.5) shifts to (0.5, 0), rotates to (0, 0.5) and ends at (0.5, 1).
                renderThread.matrix.setValues(m)
                renderThread.matrix.postTranslate(-0.5f, -0.5f)
                renderThread.matrix.postRotate(rotation)
                renderThread.matrix.postTranslate(0.5f, 0.5f)

                renderThread.matrix.getValues(m)
                // Writes the rotated 3x3 back into the same slots of the 4x4 array, leaving the z
                // entries as the camera gave them.
                d[0] = m[0]
                d[4] = m[1]
                d[12] = m[2]
                d[1] = m[3]
                d[5] = m[4]
                d[13] = m[5]
                d[2] = m[6]
                d[6] = m[7]
                d[15] = m[8]

                // Cleared before refilling, so the list always holds exactly 16 values.
                renderThread.matrixValues.clear()
                for (c in d) {
                    renderThread.matrixValues.add(c)
                }

                texture.update(
                    renderThread.frameSize,
                    renderThread.textureUnit,
                    renderThread.matrixValues,
                )

                // The new copy becomes e. The old e goes back to the pool only if doFrame is not
                // still using it as f.
                if (texture != cache.e) {
                    val old = cache.e as NativeCopiedCameraTexture?
                    cache.e = texture
                    if (old != null && old != cache.f && old != cache.e) {
                        (cache.c as ArrayList<NativeCopiedCameraTexture>).add(old)
                    }
                }

                renderThread.textureUpdatePending.set(false)
            }
        }
        // Runs even when released or when latching failed.
        renderThread.onFrameDrawn?.invoke()
    }
}
