/*
 * Creates a default-styled native barcode overlay for the given capture's native object and
 * returns it as a general data capture overlay.
 */
package barcode.overlay

import androidx.work.e0_2
import app.barcode.BarcodeCapture
import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCapture
import com.belritra.datacapture.barcode.internal.module.ui.NativeBarcodeCaptureOverlay
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay

class BarcodeOverlayHolder(barcodeCapture: BarcodeCapture) {
    @JvmField
    val impl = e0_2(
        NativeBarcodeCaptureOverlay.createWithDefaultStyle(barcodeCapture.nativeHolder.value as NativeBarcodeCapture)
    )

    init {
        HashMap<Any, Any>()
    }

    fun getOverlay(): NativeDataCaptureOverlay {
       return impl.b as NativeDataCaptureOverlay
    }
}
