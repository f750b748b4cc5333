// Stand-in for the barcode-capture SDK's view task that shows a context's current mode or frame source on its capture view; the stand-in view draws nothing, so it only keeps what it was given.
package com.belritra.datacapture.core.internal.module.ui

class FrameSourceChangeTask(val source: Any?) : Runnable {
    override fun run() {}
}
