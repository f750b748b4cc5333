// Stand-in for the barcode-capture SDK's scanned barcode (com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode); the SDK's native engine is not available here.
package com.belritra.datacapture.barcode.internal.sdk.data

data class NativeBarcode(val data: String?, val rawData: ByteArray, val symbology: String)
