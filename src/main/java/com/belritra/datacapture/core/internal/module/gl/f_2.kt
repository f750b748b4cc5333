/*
 * Callback that queues message 2 on the given render thread's handler and returns without waiting.
 */
package com.belritra.datacapture.core.internal.module.gl

import camera.texture.CameraTextureRenderThread

internal object f_2 : (CameraTextureRenderThread) -> Unit {
    override fun invoke(renderThread: CameraTextureRenderThread) {
        renderThread.handler.sendEmptyMessage(2)
    }
}
