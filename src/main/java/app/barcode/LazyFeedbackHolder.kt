/*
 * Defers building a SessionWrapper around the native session until lazyFeedback is first read.
 */
package app.barcode

import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCaptureSession

internal class LazyFeedbackHolder(barcodeCapture: NativeBarcodeCaptureSession) {

    val lazyFeedback = lazy { SessionWrapper(barcodeCapture) }
}
