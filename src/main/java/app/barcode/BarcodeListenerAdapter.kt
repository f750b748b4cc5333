/*
 * Adapts barcode capture callbacks in one of two modes, set by the constructor. Mode 0 holds a
 * BarcodeCapture weakly and forwards scan and session-update callbacks to its listeners. It does
 * nothing once that capture is collected. Mode 1 holds a string callback and, on each scan, takes
 * the newly recognized native barcode and gets its wrapper from the feedback's proxy cache. It
 * then passes the barcode text to the callback. Mode 1 ignores session updates. The untyped target
 * is cast according to mode, so the two must stay paired as the constructors set them.
 */
package app.barcode

import app.barcode2.BarcodeHolder
import app.capture.core.FrameDataWrapper
import com.belritra.datacapture.barcode.internal.module.data.NativeBarcodeRecord
import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode
import java.lang.ref.WeakReference

internal class BarcodeListenerAdapter private constructor(
    val mode: Int,
    val target: Any,
) : BarcodeCaptureListener {

    /**
     * Held weakly, so this adapter does not keep the capture reachable; forwarding stops once it
     * is collected.
     */
    constructor(barcodeCapture: BarcodeCapture) : this(0, WeakReference(barcodeCapture))

    constructor(listener: (String) -> Unit) : this(1, listener)

    override fun onBarcodeScanned(barcodeCapture: BarcodeCapture, session: LazyFeedbackHolder, data: FrameDataWrapper) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val capture = (target as WeakReference<BarcodeCapture>).get() ?: return
                // A null listener collection means nothing is forwarded.
                capture.listeners?.forEach {
                    it.onBarcodeScanned(
                        barcodeCapture,
                        session,
                        data
                    )
                }
            }
            else -> {
                val feedback = session.lazyFeedback.value
                val nativeBarcode = feedback.nativeSession.getNewlyRecognizedBarcode()
                // Reuse the cached wrapper for this native barcode, creating it on first access.
                val barcode = nativeBarcode?.let {
                    feedback.proxyCache.getOrPut(
                        NativeBarcode::class,
                        it,
                        { BarcodeHolder(it) }
                    ) as BarcodeHolder
                }
                // When no barcode was newly recognized in this callback, the string callback is
                // not called.
                val scanned = barcode ?: return
                val barcodeDetails: NativeBarcodeRecord = scanned.details.value as NativeBarcodeRecord
                // When the record has no string form, its raw bytes are decoded as UTF-8 instead.
                val utf8 = barcodeDetails.utf8String ?: String(barcodeDetails.getData(), Charsets.UTF_8)
                @Suppress("UNCHECKED_CAST")
                val onScan = target as (String) -> Unit
                onScan(utf8)
            }
        }
    }

    override fun onSessionUpdated(barcodeCapture: BarcodeCapture, session: LazyFeedbackHolder, data: FrameDataWrapper) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val capture = (target as WeakReference<BarcodeCapture>).get() ?: return
                capture.listeners?.forEach {
                    it.onSessionUpdated(
                        barcodeCapture,
                        session,
                        data
                    )
                }
            }
            else -> {
            }
        }
    }
}
