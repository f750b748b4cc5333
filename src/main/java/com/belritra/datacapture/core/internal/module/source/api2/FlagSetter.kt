/*
 * Sets a render thread's preferFallback flag to the value captured at construction, as a
 * (CameraTextureRenderThread) -> Unit callback.
 */
package com.belritra.datacapture.core.internal.module.source.api2

import camera.texture.CameraTextureRenderThread

internal class FlagSetter internal constructor(
    val enabled: Boolean
) : (CameraTextureRenderThread) -> Unit {

    override fun invoke(renderThread: CameraTextureRenderThread) {
        renderThread.apply {
            preferFallback = enabled
        }
    }
}
