/*
 * A HandlerThread that starts itself on construction and, on each Choreographer frame, makes its
 * EGL surface current and picks a copied camera texture from textureCache. It hands that texture
 * to frameConsumer as TextureFrameData and then swaps buffers. CopiedTextureFrameListener writes
 * the newest copy into textureCache.e, and doFrame records the texture it drew in textureCache.f.
 * A texture pushed out of either slot goes back to the pool list textureCache.c unless the other
 * slot still holds it. Both classes share the atomics released, drawEnabled and
 * textureUpdatePending across threads. releaseSurface undoes the preview setup; the EGL holder
 * itself is released separately.
 */
package camera.texture

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.HandlerThread
import android.view.Choreographer
import androidx.appcompat.app.j_2
import androidx.camera.core.imagecapture.g_2
import app.capture2.CaptureUtils
import app.core.LoggerHolder
import app.disk.DiskCacheWrapper
import app.gesture.TrustManagerSource
import app.render.RenderCallback
import com.belritra.datacapture.core.common.geometry.Size2
import com.belritra.datacapture.core.internal.module.ui.video.NativeCopiedCameraTexture
import com.belritra.datacapture.core.internal.sdk.common.graphics.NativeTextureBinding
import egl.EglCore
import io.binary.BufferReadException
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import text.StringTable

class CameraTextureRenderThread :
    HandlerThread(StringTable.lookup(710)),
    Choreographer.FrameCallback,
    RenderCallback {

    /**
     * The frame listener fills this with the SurfaceTexture transform, in OpenGL column-major
     * order, and then rotates it in place.
     */
    val transformMatrix: FloatArray = FloatArray(16)
    var textureId: Int = 0
    /** Degrees each copied frame is rotated by around the texture centre. */
    var rotation: Int = 0
    var cameraTexture: SurfaceTexture? = null
    var previewTexture: SurfaceTexture? = null
    var eglSurface: EGLSurface? = null
    var textureUnit: Int = 0
    var frameConsumer: ((TextureFrameData) -> Unit)? = null
    var eglHolder: EglCore? = null
    var choreographer: Choreographer? = null
    /**
     * When true, doFrame does not re-post itself, and it drops frames that are not newer than
     * lastFrameTime.
     */
    var frameSyncEnabled: Boolean = false
    var onFrameDrawn: (() -> Unit)? = null

    /**
     * Read on the render thread but may be set from others; volatile makes each frame see the
     * latest value.
     */
    @Volatile
    var useSecondary: Boolean = false

    @Volatile
    var preferFallback: Boolean = false
    /**
     * Receives the 16 rotated transform values handed to NativeCopiedCameraTexture.update.
     */
    val matrixValues: ArrayList<Float> = ArrayList(16)
    var frameSize: Size2 = Size2(0f, 0f)

    val handler: j_2
    val drawEnabled: AtomicBoolean = AtomicBoolean(false)
    val frameRequested: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at -1, so the first Choreographer timestamp always passes the freshness check.
     */
    var lastFrameTime: Long = -1L
    val textureBindings: ArrayList<Float>
    /**
     * Scratch 3x3 row-major buffer for android.graphics.Matrix values, reused on every frame.
     */
    val mappedMatrix: FloatArray = FloatArray(9)
    val matrix: Matrix = Matrix()
    val released: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set by the frame listener before it latches a frame and cleared on success; while it stays
     * true, doFrame latches cameraTexture itself.
     */
    val textureUpdatePending: AtomicBoolean = AtomicBoolean(false)
    val frameTimer: DiskCacheWrapper = DiskCacheWrapper()
    val textureCache: g_2

    init {
        // The thread is started first, so it is already running before the remaining fields are
        // assigned.
        super.start()

        handler = j_2(this)
        // 4x4 identity matrix
        this.textureBindings = ArrayList<Float>(16).apply {
            // Loops over rows 1 to 4 and columns 1 to 4, appending 16 values row by row; indices
            // 0, 5, 10 and 15 get 1f.
            var row = 1
            while (row < 5) {
                var column = 1
                while (column < 5) {
                    add(if (row == column) 1f else 0f)
                    column++
                }
                row++
            }
        }
        textureCache = g_2(9)
    }

    /**
     * Returns a new TrustManagerSource on each call, which is attached to the BufferReadException
     * reported when latching a texture fails.
     */
    fun createErrorInfo(): TrustManagerSource {
        TrustManagerSource.shared
        frameRequested.get()
        drawEnabled.get()
        GlHandlerThreadHolder.state.value
        return TrustManagerSource()
    }

    /**
     * Ignores any texture that is not the current preview texture, so a late release for an old
     * surface leaves the active one alone. The frame callback is removed before the EGL surface is
     * destroyed. eglHolder itself is not released here.
     */
    fun releaseSurface(texture: SurfaceTexture?) {
        if (previewTexture != texture) return
        choreographer?.removeFrameCallback(this)
        val eglHolder = eglHolder
        if (eglHolder != null) {
            val eglSurface = eglSurface
            if (eglSurface != null) {
                EGL14.eglDestroySurface(eglHolder.display as EGLDisplay, eglSurface)
                EglCore.checkError("destroySurface")
            }
        }
        this.eglSurface = null
        previewTexture = null
        drawEnabled.set(false)
        frameConsumer = null
        onFrameDrawn = null
        choreographer = null
    }

    /**
     * In sync mode this clears frameRequested and skips stale timestamps; for example, with
     * lastFrameTime 1000, a frame at 1000 returns early. Otherwise it re-posts itself, so it runs
     * every vsync until released.
     */
    override fun doFrame(frameTimeNanos: Long) {
        if (released.get()) return
        if (this.frameSyncEnabled) {
            frameRequested.set(false)

            if (frameTimeNanos <= lastFrameTime) return

            lastFrameTime = frameTimeNanos
        } else {
            choreographer?.postFrameCallback(this)
        }

        val eglSurface = eglSurface ?: return
        val eglHolder = eglHolder ?: return

        if (drawEnabled.get()) {
            android.opengl.EGL14.eglMakeCurrent(
                eglHolder.display as EGLDisplay,
                eglSurface,
                eglSurface,
                eglHolder.context as EGLContext,
            )

            // 12288 is EGL_SUCCESS
            if (android.opengl.EGL14.eglGetError() == 12288) {
                // Latches cameraTexture only when an update is pending. On failure the flag stays
                // true, so the next frame tries again, and the error is reported.
                val cameraTexture = cameraTexture
                if (cameraTexture != null && textureUpdatePending.get()) {
                    val error = try {
                        cameraTexture.updateTexImage()
                        textureUpdatePending.set(false)
                        null
                    } catch (t: Throwable) {
                        BufferReadException(t, createErrorInfo())
                    }

                    if (error != null) {
                        LoggerHolder.lazyLogger
                        val sharedInstance = CaptureUtils.getSharedInstance()
                        sharedInstance.report(error)
                    }
                }

                // Starts from the newest copy (e). When useSecondary is set and preferFallback is
                // not, it uses the last drawn texture (f) if there is one: with e=T2 and f=T1, T1
                // is drawn.
                var texture = textureCache.e as NativeCopiedCameraTexture?

                if (!preferFallback && useSecondary) {
                    val lastTexture = textureCache.f as NativeCopiedCameraTexture?
                    if (lastTexture != null) {
                        texture = lastTexture
                    }
                }

                // With no copied texture yet, the frame ends here without swapping buffers.
                if (texture == null) {
                    return
                }

                val frameConsumer = frameConsumer
                if (frameConsumer != null) {
                    // The textures field gets the identity list textureBindings, not the rotated
                    // matrixValues; mirrored mirrors useSecondary.
                    val frameData = TextureFrameData(
                        textures = textureBindings,
                        sourceFrame = NativeTextureBinding(
                            android.opengl.GLES20.GL_TEXTURE_2D,
                            texture.textureId,
                        ),
                        frameSize = frameSize,
                        mirrored = useSecondary,
                    )

                    frameConsumer.invoke(frameData)
                }

                // Records the drawn texture in f. The previous f returns to the pool unless it is
                // still e. Example: f=T1, e=T2, drawn T2, so f becomes T2 and T1 is pooled.
                val lastUsedTexture = texture
                if (lastUsedTexture != textureCache.f) {
                    val previousLastTexture = textureCache.f as NativeCopiedCameraTexture?
                    textureCache.f = lastUsedTexture

                    if (previousLastTexture != null &&
                        previousLastTexture != lastUsedTexture &&
                        previousLastTexture != textureCache.e
                    ) {
                        (textureCache.c as ArrayList<NativeCopiedCameraTexture>).add(previousLastTexture)
                    }
                }

                // drawEnabled is read again just before the swap, so a change made while the
                // consumer ran stops the swap.
                if (drawEnabled.get()) {
                    android.opengl.EGL14.eglSwapBuffers(
                        eglHolder.display as EGLDisplay,
                        eglSurface,
                    )
                }
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
