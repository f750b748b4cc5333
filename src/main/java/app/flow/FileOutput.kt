/*
 * Passes writes and flushes straight through to a FileOutputStream but leaves close empty, so
 * whoever opened the file must close it.
 */
package app.flow

import java.io.FileOutputStream
import java.io.OutputStream

class FileOutput(private val file: FileOutputStream) : OutputStream() {
    override fun write(byteValue: Int) {
        return file.write(byteValue)
    }

    override fun write(b: ByteArray) {
        file.write(b)
    }

    /**
     * Overridden so an array reaches the file in one call instead of OutputStream's default
     * byte-by-byte loop.
     */
    override fun write(bytes: ByteArray, off: Int, len: Int) {
        file.write(bytes, off, len)
    }

    override fun flush() {
        file.flush()
    }

    // Does not close the wrapped stream.
    override fun close() {
    }


}
