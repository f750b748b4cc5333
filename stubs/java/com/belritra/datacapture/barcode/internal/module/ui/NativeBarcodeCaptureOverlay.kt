// Stand-in for the barcode-capture SDK's barcode capture overlay (com.belritra.datacapture.barcode.internal.module.ui.NativeBarcodeCaptureOverlay); the SDK's native engine is not available here.
package com.belritra.datacapture.barcode.internal.module.ui

import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCapture
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay

class NativeBarcodeCaptureOverlay private constructor(val capture: NativeBarcodeCapture) : NativeDataCaptureOverlay() {
    companion object {
        @JvmStatic
        fun createWithDefaultStyle(capture: NativeBarcodeCapture) = NativeBarcodeCaptureOverlay(capture)
    }
}
