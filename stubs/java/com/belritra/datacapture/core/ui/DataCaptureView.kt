// Stand-in for the barcode-capture SDK's capture view (com.belritra.datacapture.core.ui.DataCaptureView); the SDK's native engine is not available here, so nothing is drawn.
package com.belritra.datacapture.core.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.work.e0_2
import app.capture2.CaptureContext
import com.belritra.datacapture.core.internal.module.ui.NativeDataCaptureView
import com.belritra.datacapture.core.internal.module.ui.video.NativeVideoPreview
import proxy.SharedProxyCache
import java.lang.ref.WeakReference

/** Shows the camera preview of a capture context. */
class DataCaptureView(context: Context, val dataCaptureContext: CaptureContext?, val preview: NativeVideoPreview) : FrameLayout(context) {
    /** The native view (b) and the proxy cache its overlays are registered in (c). */
    val c = e0_2(NativeDataCaptureView()).apply { this.c = SharedProxyCache.cache }
    /** The overlays added to the view. */
    val f = ArrayList<Any>()
    val g = Tasks(this)
    private val controls = ArrayList<Any>()

    fun getControls(): List<Any> = controls

    /** Runs the view's update tasks on its thread while the view is still there (f). */
    class Tasks(view: View) {
        val f: Tasks? get() = this
        private val view = WeakReference(view)

        fun executeIfAlive(task: Runnable) {
            view.get()?.post(task)
        }
    }
}
