// Stand-in for the barcode-capture SDK's encoding of a byte range of scanned data (com.belritra.datacapture.core.common.buffer.EncodingRange); the SDK's native engine is not available here.
package com.belritra.datacapture.core.common.buffer

data class EncodingRange(val ianaName: String, val startIndex: Int, val endIndex: Int)
