/*
 * Runnable that carries up to five values plus a flag and, depending on kind, either reports a
 * media load error or attaches a new preview texture to a camera render thread. The first
 * constructor serves kinds 0 and 1, which pass the load info, load data, error and cancel flag to
 * an analytics collector or a load listener. The second constructor always sets kind 2, which
 * falls through to the final branch. That branch replaces the render thread's EGL surface with one
 * built on the new texture and installs the frame callbacks.
 */
package app.surface

import analytics.PlaybackAnalyticsCollector
import android.graphics.SurfaceTexture
import android.util.Pair
import android.view.Choreographer
import mediasource.EventTarget
import mediasource.LoadData
import mediasource.LoadEventListener
import mediasource.LoadInfo
import mediasource.MediaPeriodKey
import camera.texture.CameraTextureRenderThread
import java.io.IOException

/**
 * The fields are untyped so one class can hold every kind; run casts them back by kind. A
 * constructor whose arguments do not match its kind fails at those casts when the task runs.
 */
@Suppress("UNCHECKED_CAST")
class SurfaceDispatchTask private constructor(
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val flag: Boolean,
    private val kind: Int,
) : Runnable {
    /**
     * taskKind must be 0 or 1 to match the load-error branches; any other value routes to the
     * surface branch and fails its casts.
     */
    constructor(
        first: Any?,
        second: Any?,
        loadInfo: LoadInfo?,
        loadData: LoadData?,
        error: IOException?,
        wasCanceled: Boolean,
        taskKind: Int,
    ) : this(
        arg0 = first,
        arg1 = second,
        arg2 = loadInfo,
        arg3 = loadData,
        arg4 = error,
        flag = wasCanceled,
        kind = taskKind)

    /**
     * frameSync goes into flag and setNeedsRedrawListener into arg4, out of parameter order; run
     * reads them back from those slots.
     */
    constructor(
        renderer: CameraTextureRenderThread?,
        surface: SurfaceTexture?,
        doOnFrame: com.belritra.datacapture.core.internal.module.ui.e_2?,
        doOnFrameAvailable: com.belritra.datacapture.core.internal.module.ui.f_2?,
        frameSync: Boolean,
        setNeedsRedrawListener: com.belritra.datacapture.core.internal.module.ui.g_2?
    ) : this(
        arg0 = renderer,
        arg1 = surface,
        arg2 = doOnFrame,
        arg3 = doOnFrameAvailable,
        arg4 = setNeedsRedrawListener,
        flag = frameSync,
        kind = 2)

    override fun run() {
        when (kind) {
            0 -> {
                val owner = arg0 as com.google.mlkit.common.internal.model.c_2
                val pair = arg1 as Pair<Int, MediaPeriodKey>
                val loadInfo = arg2 as LoadInfo?
                val loadData = arg3 as LoadData?
                val error = arg4 as IOException?
                val wasCanceled = flag
                // For kind 0, the pair's first value is passed as the window index and its second
                // as the media period key.
                val analytics = (owner.c as PlaybackComponents).analytics
                (analytics as PlaybackAnalyticsCollector).onLoadError(
                    pair.first, pair.second, loadInfo, loadData, error, wasCanceled
                )
            }

            1 -> {
                val eventTarget = arg0 as EventTarget
                val listener = arg1 as LoadEventListener
                val loadInfo = arg2 as LoadInfo?
                val loadData = arg3 as LoadData?
                val error = arg4 as IOException?
                val wasCanceled = flag
                // For kind 1, the window index and period id come from the event target instead of
                // a pair.
                listener.onLoadError(eventTarget.windowIndex, eventTarget.periodId, loadInfo, loadData, error, wasCanceled)
            }

            else -> {
                val renderer = arg0 as CameraTextureRenderThread
                val texture = arg1 as SurfaceTexture
                val doOnFrame = arg2 as ((SurfaceTexture?) -> Unit)
                val doOnFrameAvailable = arg3 as (() -> Unit)
                val setNeedsRedrawListener = arg4 as ((CameraTextureRenderThread) -> Unit)

                // Once the renderer has been released, the task does nothing, so a late run cannot
                // attach a surface.
                if (!renderer.released.get()) {
                    // The old texture's surface is released before the EGL holder is reset and a
                    // new surface is created for the new texture.
                    val previousTexture = renderer.previewTexture
                    if (previousTexture != null) {
                        renderer.releaseSurface(previousTexture)
                    }
                    // Choreographer.getInstance belongs to the calling thread's Looper, so this
                    // must run on a thread that has one; the frame callback posted below fires
                    // there.
                    renderer.choreographer = Choreographer.getInstance()
                    val holder = renderer.eglHolder
                    holder?.reset()
                    // The holder is read again after the reset. If no holder exists, eglSurface
                    // ends up null while the texture is still recorded.
                    val currentHolder = renderer.eglHolder
                    renderer.eglSurface = currentHolder?.createSurface(texture)
                    renderer.previewTexture = texture
                    // Drawing is enabled before the renderer posts itself as the first frame
                    // callback.
                    renderer.drawEnabled.set(true)
                    val choreographer = renderer.choreographer
                    choreographer?.postFrameCallback(renderer)
                    renderer.frameConsumer = doOnFrame
                    renderer.frameSyncEnabled = flag
                    // The redraw listener is called only when frame sync is on; onFrameDrawn is
                    // set last in either case.
                    if (renderer.frameSyncEnabled) {
                        setNeedsRedrawListener(renderer)
                    }
                    renderer.onFrameDrawn = doOnFrameAvailable
                }
            }
        }
    }
}
