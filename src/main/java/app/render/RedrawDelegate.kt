/*
 * Forwards redraw requests to the owning CameraTextureRenderThread's handler unless that thread is
 * released.
 */
package app.render

import camera.texture.CameraTextureRenderThread
import com.belritra.datacapture.core.internal.sdk.ui.NativeNeedsRedrawDelegate

class RedrawDelegate(
    private val  owner: RenderOwner,
) : NativeNeedsRedrawDelegate() {
    override fun setNeedsRedrawIn(i: Int) {
        val self = owner as CameraTextureRenderThread
        if(!self.released.get()) {
            val handler = self.handler
            // Only a zero-delay request that flips frameRequested from false sends message 3. A
            // nonzero delay, or a zero delay while a frame is already requested, sends message 4
            // carrying the delay.
            if (i == 0 && self.frameRequested.compareAndSet(false, true)) {
                handler.sendEmptyMessage(3)
            } else {
                handler.sendMessage(
                    handler.obtainMessage(
                        4,
                        i.toLong()
                    )
                )
            }
        }
    }
}
