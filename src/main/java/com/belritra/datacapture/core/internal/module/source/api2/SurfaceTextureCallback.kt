/*
 * Runs on each surface-texture update. It wraps the frame source holder, the capture session and
 * the updated texture in a DeferredAction and posts it to the given handler. The follow-up work
 * therefore runs on that handler's thread, not on the thread that delivered the update.
 */
package com.belritra.datacapture.core.internal.module.source.api2

import android.graphics.SurfaceTexture
import android.os.Handler
import app.camera.FrameSourceHolder
import support.TaggedHolder
import camera.texture.DeferredAction

internal class SurfaceTextureCallback(
    private val handler: Handler,
    private val surface: FrameSourceHolder,
    private val captureSession: TaggedHolder
) : (SurfaceTexture) -> Unit {
    override fun invoke(surfaceTexture: SurfaceTexture) {
        val postRenderingRunnableHolder = DeferredAction(
            surface,
            captureSession,
            surfaceTexture
        )
        handler.post(postRenderingRunnableHolder)
    }
}
