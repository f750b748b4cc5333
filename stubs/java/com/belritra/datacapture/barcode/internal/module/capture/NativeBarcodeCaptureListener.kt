// Stand-in for the barcode-capture SDK's barcode capture listener, implemented by the app (com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCaptureListener); the SDK's native engine is not available here.
package com.belritra.datacapture.barcode.internal.module.capture

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData

abstract class NativeBarcodeCaptureListener {
    abstract fun onObservationStarted(mode: NativeBarcodeCapture)

    abstract fun onObservationStopped(mode: NativeBarcodeCapture)

    abstract fun onScan(mode: NativeBarcodeCapture, session: NativeBarcodeCaptureSession, data: NativeFrameData)

    abstract fun onSessionUpdated(mode: NativeBarcodeCapture, session: NativeBarcodeCaptureSession, data: NativeFrameData)
}
