// Stand-in for the barcode-capture SDK's decoder of scanned bytes, implemented by the app (com.belritra.datacapture.core.internal.module.data.NativeDataDecoding); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.data

import com.belritra.datacapture.core.common.buffer.EncodingRange

abstract class NativeDataDecoding {
    abstract fun decode(bytes: ByteArray, dataEncoding: ArrayList<EncodingRange>): String?
}
