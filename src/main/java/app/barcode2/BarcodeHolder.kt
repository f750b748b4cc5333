/*
 * Wraps a native barcode in a tagged holder and builds its data and symbology record lazily, on
 * first access only.
 */
package app.barcode2

import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode
import com.belritra.datacapture.barcode.internal.module.data.NativeBarcodeRecord
import support.TaggedHolder

class BarcodeHolder(barcode: NativeBarcode) {
    val barcodeWrapper = TaggedHolder(barcode)
    val details: Lazy<Any?> = lazy { NativeBarcodeRecord(barcode.data, barcode.symbology) }
}
