/*
 * Forwards native capture-context events to a DataCaptureView. Each status change is wrapped in a
 * ContextStatusChange and posted, inside a DispatchRunnable, onto the forwarder's view. Non-empty
 * warning lists are passed to that view on the main thread. Both callbacks look up the forwarder
 * again through the view's holder on every call, so nothing is sent while no forwarder is
 * attached.
 */
package app.capture4

import android.view.View
import app.audio.DispatchRunnable
import app.branding.QrScannerUtils
import app.statuschange.ContextStatusChange
import app.viewforwarding.ViewStatusForwarder
import com.belritra.datacapture.core.internal.module.ui.NativeContextStatusListener
import com.belritra.datacapture.core.internal.sdk.common.NativeContextStatus
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.b_2

class DataCaptureStatusListener(val dataCaptureView: DataCaptureView) :
    NativeContextStatusListener() {
    override fun onStatusChanged(status: NativeContextStatus) {
        val holder = dataCaptureView.a
        val statusChange = ContextStatusChange(status)
        val forwarder = holder.listener as ViewStatusForwarder?
        if (forwarder != null) {
            val view: View = forwarder.view as DataCaptureView
            view.post(DispatchRunnable(8, statusChange, view))
        }
    }

    override fun onWarningsChanged(warnings: ArrayList<*>) {
        val holder = dataCaptureView.a
        val forwarder = holder.listener as ViewStatusForwarder?
        if (forwarder != null) {
            // An empty warnings list is dropped, so clearing every warning sends nothing to the
            // view.
            if (warnings.isNotEmpty()) {
                val view = forwarder.view as DataCaptureView
                QrScannerUtils.runOnMainThread(view, b_2(warnings, view))
            }
        }
    }

}
