/*
 * Binary entry with several constructors: the non-reading ones keep none of their arguments and
 * end in the BinaryEntry constructor with 0, while the reader constructor sets value from a
 * header-relative offset.
 */
package io.binary

import app.threads.ThreadState

import text.StringTable

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class BufferReadException : BinaryEntry {
    constructor(threadState: ThreadState, kind: Int) : super(0)
    constructor(throwable: Throwable, threadState: ThreadState) : super(0)
    /**
     * When defaultMask has bit 4 set, a table string is used; otherwise a null description throws
     * NullPointerException.
     */
    constructor(code: Int, exceptionDescription: String?, detail: String?, defaultMask: Int) :
        this(if ((defaultMask and 4) != 0) StringTable.get(2013) else exceptionDescription!!)
    constructor(exceptionDescription: String) : super(0)

    @Throws(IOException::class)
    constructor(binaryReader: BinaryReader, binaryHeader: BinaryHeader, version: Int) : super() {
        // Version 1 reads 8 bytes at baseOffset+44 and any other version reads 4 bytes at
        // baseOffset+28, both in the header's byte order; with baseOffset 100 these are 144 and
        // 128.
        if (version == 1) {
            val allocate = ByteBuffer.allocate(8)
            allocate.order(if (binaryHeader.isBigEndian) ByteOrder.BIG_ENDIAN else ByteOrder.LITTLE_ENDIAN)
            value = binaryReader.readBuffer(allocate, binaryHeader.baseOffset + 0 * binaryHeader.entrySize + 44L)
            return
        }
        val allocate2 = ByteBuffer.allocate(4)
        allocate2.order(if (binaryHeader.isBigEndian) ByteOrder.BIG_ENDIAN else ByteOrder.LITTLE_ENDIAN)
        value = binaryReader.readBuffer(allocate2, binaryHeader.baseOffset + 0 * binaryHeader.entrySize + 28L)
    }
}
