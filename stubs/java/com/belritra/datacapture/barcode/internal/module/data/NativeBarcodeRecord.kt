// Stand-in for the barcode-capture SDK's details of a scanned barcode (com.belritra.datacapture.barcode.internal.module.data.NativeBarcodeRecord); the SDK's native engine is not available here.
package com.belritra.datacapture.barcode.internal.module.data

data class NativeBarcodeRecord(val data: String?, val symbology: String) {
    val utf8String: String? get() = data

    @JvmName("dataBytes")
    fun getData(): ByteArray = data.orEmpty().toByteArray()
}
