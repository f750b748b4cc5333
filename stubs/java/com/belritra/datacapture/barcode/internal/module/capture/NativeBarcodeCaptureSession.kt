// Stand-in for the barcode-capture SDK's barcode capture session (com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCaptureSession); the SDK's native engine is not available here.
package com.belritra.datacapture.barcode.internal.module.capture

import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode

class NativeBarcodeCaptureSession(val newlyRecognizedBarcodes: List<NativeBarcode>) {
    fun getNewlyRecognizedBarcode(): NativeBarcode? = newlyRecognizedBarcodes.firstOrNull()
}
