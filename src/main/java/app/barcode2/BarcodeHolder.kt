package app.barcode2

import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode
import support.TaggedHolder

class BarcodeHolder(barcode: NativeBarcode) {
    val barcodeWrapper = TaggedHolder(barcode)
    /**
     * Built on first access, not at construction; default lazy is synchronized.
     */
    val details: Lazy<Any?> = lazy(com.belritra.datacapture.barcode.data.a_2(this))
}
