package app.barcode

import com.belritra.datacapture.barcode.capture.S
import com.belritra.datacapture.barcode.capture.c_2

/**
 * The feedback is built on first access of lazyFeedback, at most once, not at construction.
 */
internal class LazyFeedbackHolder(barcodeCapture: c_2) {

    val lazyFeedback = lazy(S(barcodeCapture))
}
