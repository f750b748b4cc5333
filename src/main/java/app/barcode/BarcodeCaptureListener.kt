package app.barcode

import app.capture.core.FrameDataWrapper

/** Told of each scan of a barcode capture, and of each session update. */
internal interface BarcodeCaptureListener {
    fun onBarcodeScanned(barcodeCapture: BarcodeCapture, session: LazyFeedbackHolder, data: FrameDataWrapper)

    fun onSessionUpdated(barcodeCapture: BarcodeCapture, session: LazyFeedbackHolder, data: FrameDataWrapper)
}
