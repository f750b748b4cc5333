/*
 * Factory that creates a new CameraTextureRenderThread on every call.
 */
package com.belritra.datacapture.core.internal.module.gl

import camera.texture.CameraTextureRenderThread

internal object d_2 : () -> CameraTextureRenderThread {
    override fun invoke(): CameraTextureRenderThread = CameraTextureRenderThread()
}
