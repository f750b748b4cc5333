/*
 * Decodes a byte array whose parts use different charsets. Each EncodingRange names a charset and
 * a byte span, and the decoded text of the spans is joined in list order.
 */
package app.encoding

import com.belritra.datacapture.core.common.buffer.EncodingRange
import com.belritra.datacapture.core.internal.module.data.NativeDataDecoding

import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.util.ArrayList

class RangeDecoder : NativeDataDecoding() {
    override fun decode(bytes: ByteArray, dataEncoding: ArrayList<EncodingRange>): String? {
        // Ranges may be empty only when bytes are empty; otherwise this throws
        // IllegalArgumentException.
        require(bytes.isEmpty() || dataEncoding.isNotEmpty())

        // Every range is decoded with its own charset into one shared buffer
        val charBuffer = CharBuffer.allocate(bytes.size * 4)
        for (e in dataEncoding) {
            // endIndex is exclusive: start 2, end 5 wraps the 3 bytes at indices 2 to 4.
            val data = ByteBuffer.wrap(bytes, e.startIndex, e.endIndex - e.startIndex)

            try {
                val decoder = Charset.forName(e.ianaName).newDecoder()
                val result = decoder.decode(data, charBuffer, true)
                // Malformed or unmappable input raises here, and an unknown charset name already
                // fails in forName; any of these makes the whole decode return null.
                if (result.isError) result.throwException()
            } catch (e: Exception) {
                return null
            }
        }

        // Only the chars written so far, up to the buffer's position, form the result.
        return String(charBuffer.array(), 0, charBuffer.position())
    }
}
