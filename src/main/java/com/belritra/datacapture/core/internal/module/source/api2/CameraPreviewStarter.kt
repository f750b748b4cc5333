/*
 * Starts preview rendering on a CameraTextureRenderThread. It builds a SurfaceTextureCallback from
 * the handler, frame source holder and capture session, then sends it to the render thread's
 * handler as a RenderParams message with code 1, together with the frame size and orientation.
 */
package com.belritra.datacapture.core.internal.module.source.api2

import android.os.Handler
import app.camera.FrameSourceHolder
import app.scan2.FrameSize
import support.TaggedHolder
import camera.texture.CameraTextureRenderThread
import camera.texture.RenderParams

internal class CameraPreviewStarter(
    private val size: FrameSize,
    private val orientation: Int,
    private val handler: Handler,
    private val surface: FrameSourceHolder,
    private val captureSession: TaggedHolder
) : (CameraTextureRenderThread) -> Unit {
    override fun invoke(renderThread: CameraTextureRenderThread) {
        val onSurfaceTextureUpdated = SurfaceTextureCallback(
            handler,
            surface,
            captureSession
        )

        val params = RenderParams(
            onSurfaceTextureUpdated,
            size.width,
            size.height,
            orientation
        )

        // Sending the message only queues it. Rendering setup runs later on the render thread,
        // after invoke has returned.
        with(renderThread.handler) {
            val message = obtainMessage(
                1,
                params
            )
            sendMessage(message)
        }
    }
}
