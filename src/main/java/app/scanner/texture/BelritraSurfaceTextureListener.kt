/*
 * Routes each TextureView surface callback to one of two targets chosen by kind. For kind 0 the
 * target is a ModeratorBlock. An available surface is stored, and then either the surface
 * request's handle is released, when a release future exists, or the preview surface is offered.
 * On destroy, a pending release future postpones releasing the texture. For other kinds the target
 * is an a_2. Its f receives enqueued work on available, resized and destroyed surfaces, and its
 * view's viewfinder rect is refreshed on every frame.
 */
package app.scanner.texture

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.camera.core.i0_2
import androidx.concurrent.futures.j_2
import app.branding.CommonUtils
import app.content.ContextExecutors
import app.futures.CallbackListener
import com.belritra.datacapture.core.internal.module.ui.NativeDataCaptureView
import com.belritra.datacapture.core.internal.module.ui.a_2
import com.belritra.datacapture.core.internal.module.ui.d_2
import com.belritra.datacapture.core.internal.module.ui.h_2
import com.belritra.datacapture.core.internal.module.ui.k_2
import text.StringTable
import java.util.Objects

// Kind 0 serves a camera preview texture view, any other kind a Belritra data capture view.
class BelritraSurfaceTextureListener(
    private val target: Any,
    private val kind: Int,
) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        when (kind) {
            0 -> {
                val tag = StringTable.decode(3043)
                CommonUtils.truncateLogTag(tag)
                val module = target as ModeratorBlock
                module.surfaceTexture = surface
                if (module.surfaceReleaseFuture != null) {
                    Objects.toString(module.surfaceRequest)
                    CommonUtils.truncateLogTag(tag)
                    module.surfaceRequest.surfaceHandle.release()
                } else {
                    module.tryToProvidePreviewSurface()
                }
            }
            else -> {
                val viewHolder = target as a_2
                // f is created from e.d() on the first available surface and cleared on destroy,
                // so a later availability creates a new one.
                if (viewHolder.f == null) {
                    viewHolder.f = viewHolder.e.d()
                }
                viewHolder.f?.enqueue(h_2(viewHolder))
                viewHolder.a.b()
            }
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        when (kind) {
            0 -> {
                val module = target as ModeratorBlock
                module.surfaceTexture = null
                val releaseFuture = module.surfaceReleaseFuture
                if (releaseFuture != null) {
                    val onReleased = i0_2(9, this, surface)
                    val mainExecutor = ContextExecutors.getMainExecutor(module.parentView.context)
                    releaseFuture.addListener(CallbackListener(releaseFuture, onReleased), mainExecutor)
                    module.detachedSurfaceTexture = surface
                    // Returning false tells TextureView not to release the SurfaceTexture yet. It
                    // is kept in detachedSurfaceTexture, and the listener runs on the main
                    // executor once the future completes.
                    return false
                }
                val tag = "TextureViewImpl"
                CommonUtils.truncateLogTag(tag)
                // Without a release future, returning true lets TextureView release the
                // SurfaceTexture itself.
                return true
            }
            else -> {
                val viewHolder = target as a_2
                val delegate = viewHolder.f
                // f is cleared before the destroy work is queued on the old delegate, so no later
                // callback can enqueue to it.
                viewHolder.f = null
                if (delegate != null) {
                    delegate.enqueue(k_2(surface, delegate, viewHolder))
                }

                // View handling
                val view = (this.target as a_2).a
                // This block and onSurfaceTextureUpdated both synchronize on the view, so
                // resetting h and notifying the listener never interleave with the viewfinder
                // update.
                synchronized(view) {
                    view.h = false
                    val listener = view.q
                    if (listener != null) {
                        listener.onSurfaceDestroyed(view.p)
                    }
                }
                // This kind always returns false, so TextureView never releases the SurfaceTexture
                // itself here.
                return false
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        when (kind) {
            0 -> {
                CommonUtils.truncateLogTag("TextureViewImpl")
            }
            else -> {
                val viewHolder = target as a_2
                // Nothing is enqueued when f is null, as after a destroy, but the redraw request
                // still runs.
                viewHolder.f?.enqueue(d_2(surface))

                // Redraw handling
                (viewHolder.a.c.b as NativeDataCaptureView).setNeedsRedraw()
            }
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        when (kind) {
            // getAndSet(null) hands each waiting completer to one frame only and completes it with
            // null. A frame with no completer waiting does nothing.
            0 -> {
                val module = target as ModeratorBlock
                (module.nextFrameCompleter.getAndSet(null) as j_2?)?.b(null)
            }
            else -> {
                val view = (target as a_2).a
                synchronized(view) {
                    // When no viewfinder is shown, the rect is cleared with null.
                    if (view.a().isDisplayingViewfinder) {
                        view.j.setViewFinderRect(view.a().viewfinderRect)
                    } else {
                        view.j.setViewFinderRect(null)
                    }
                }
            }
        }
    }
}
