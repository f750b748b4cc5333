/*
 * Factory that returns the shared render thread from GlHandlerThreadHolder, sending message 5 to
 * its handler on each call before returning it.
 */
package com.belritra.datacapture.core.internal.module.gl

import camera.texture.CameraTextureRenderThread
import camera.texture.GlHandlerThreadHolder

internal object e_2 : () -> CameraTextureRenderThread {
    override fun invoke(): CameraTextureRenderThread = GlHandlerThreadHolder.thread.value.apply {
        handler.sendEmptyMessage(5)
    }
}
