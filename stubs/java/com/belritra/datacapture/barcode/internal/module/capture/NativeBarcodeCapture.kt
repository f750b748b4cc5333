// Stand-in for the barcode-capture SDK's barcode capture mode (com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCapture); the SDK's native engine is not available here.
package com.belritra.datacapture.barcode.internal.module.capture

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode

class NativeBarcodeCapture(val settings: NativeBarcodeCaptureSettings) : NativeDataCaptureMode() {
    var enabled = true
        private set

    fun setEnabled(enabled: Boolean) { this.enabled = enabled }
}
