/*
 * Connects CameraX surface requests to a SurfaceView. The handler registered on the view's holder
 * records the surface size on each change. A pending request gets the holder's surface only once
 * that size equals targetSize. When the surface is destroyed, the request is invalidated or
 * declined and the state is reset.
 */
package app.scanner.texture

import android.util.Size
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.camera.core.SurfaceRequest
import androidx.core.content.ContextCompat

/** A preview shown on a SurfaceView: its holder callback takes surface requests and provides the view's surface. */
class SurfaceViewController(@JvmField val surfaceView: SurfaceView) {
    @JvmField val requestHandler = RequestHandler(this)

    init {
        surfaceView.holder.addCallback(requestHandler)
    }

    class RequestHandler(@JvmField val owner: SurfaceViewController) : SurfaceHolder.Callback {
        @JvmField var currentRequest: SurfaceRequest? = null
        @JvmField var surfaceListener: Runnable? = null
        @JvmField var targetSize: Size? = null
        @JvmField var surfaceSize: Size? = null
        @JvmField var surfaceReady = false
        @JvmField var rejectNextRequest = false

        /** Provides the view's surface to the current request once the holder has the requested size. */
        fun tryProvideSurface(): Boolean {
            val request = currentRequest
            // Skips when a surface was already provided, no request is pending, or the sizes
            // differ; a 1280x720 target with a 1920x1080 surface waits for a later surfaceChanged.
            if (surfaceReady || request == null || targetSize != surfaceSize) return false
            request.provideSurface(owner.surfaceView.holder.surface, ContextCompat.getMainExecutor(owner.surfaceView.context)) { surfaceListener?.run() }
            surfaceReady = true
            return true
        }

        override fun surfaceCreated(holder: SurfaceHolder) {}

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            surfaceSize = Size(width, height)
            tryProvideSurface()
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // A request that received the surface is invalidated; one that never did is told no
            // surface will come.
            if (surfaceReady) currentRequest?.invalidate() else currentRequest?.willNotProvideSurface()
            currentRequest = null
            surfaceReady = false
            surfaceSize = null
        }
    }
}
