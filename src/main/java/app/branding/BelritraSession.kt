package app.branding

import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCapture

/** The running Belritra scan session: the barcode capture that the scanner on screen switches on and off. */
class BelritraSession(@JvmField val barcodeCapture: NativeBarcodeCapture) {
    companion object {
        /** The session the capture setup runs, null while none runs. */
        @JvmField
        var current: BelritraSession? = null
    }
}
