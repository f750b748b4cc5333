/*
 * Output stream that writes 8-, 16- and 32-bit values to a wrapped stream in a switchable byte
 * order. Each multi-byte write splits the value into bytes and emits them low byte first for
 * little-endian or high byte first for big-endian. Mode 0 writes unsigned values unchecked, while
 * any other mode first rejects values that do not fit. setByteOrder may change the order between
 * writes and affects only later writes.
 */
package app.camera8;

import text.StringTable;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class ExifOutputStream extends FilterOutputStream {
    public ExifOutputStream(OutputStream out, ByteOrder byteOrder, int mode) {
        super(out);
        this.mode = mode;
        switch (mode) {
            case 0:
                this.out = out;
                this.byteOrder = byteOrder;
                break;
            default:
                this.out = out;
                this.byteOrder = byteOrder;
                break;
        }
    }

    public final int mode;
    /**
     * Holds the wrapped stream and hides the inherited field of the same name; every write here
     * goes straight to it, bypassing FilterOutputStream's byte-by-byte array writing.
     */
    public final OutputStream out;
    public ByteOrder byteOrder;

    public void setByteOrder(ByteOrder byteOrder) {
        switch (mode) {
            case 0:
                this.byteOrder = byteOrder;
                break;
            default:
                this.byteOrder = byteOrder;
                break;
        }
    }

    /**
     * The short is widened to int with sign extension before shifting, and masking with 0xFF keeps
     * one byte; for example 0x1234 little-endian writes 0x34 then 0x12, and big-endian writes 0x12
     * then 0x34.
     */
    public void writeShort(short val) throws IOException {
        switch (mode) {
            case 0:
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    out.write((val >>> (8 * 0)) & 0xFF);
                    out.write((val >>> (8 * 1)) & 0xFF);
                } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
                    out.write((val >>> (8 * 1)) & 0xFF);
                    out.write((val >>> (8 * 0)) & 0xFF);
                }
                break;
            default:
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    out.write((val >>> (8 * 0)) & 0xFF);
                    out.write((val >>> (8 * 1)) & 0xFF);
                } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
                    out.write((val >>> (8 * 1)) & 0xFF);
                    out.write((val >>> (8 * 0)) & 0xFF);
                }
                break;
        }
    }

    /**
     * Shift counts 0, 8, 16 and 24 pick the four bytes; 0x01020304 big-endian writes 01 02 03 04
     * and little-endian writes 04 03 02 01.
     */
    public void writeInt(int val) throws IOException {
        switch (mode) {
            case 0:
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    out.write((val >>> (8 * 0)) & 0xFF);
                    out.write((val >>> (8 * 1)) & 0xFF);
                    out.write((val >>> (8 * 2)) & 0xFF);
                    out.write((val >>> (8 * 3)) & 0xFF);
                } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
                    out.write((val >>> (8 * 3)) & 0xFF);
                    out.write((val >>> (8 * 2)) & 0xFF);
                    out.write((val >>> (8 * 1)) & 0xFF);
                    out.write((val >>> (8 * 0)) & 0xFF);
                }
                break;
            default:
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    out.write((val >>> (8 * 0)) & 0xFF);
                    out.write((val >>> (8 * 1)) & 0xFF);
                    out.write((val >>> (8 * 2)) & 0xFF);
                    out.write((val >>> (8 * 3)) & 0xFF);
                } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
                    out.write((val >>> (8 * 3)) & 0xFF);
                    out.write((val >>> (8 * 2)) & 0xFF);
                    out.write((val >>> (8 * 1)) & 0xFF);
                    out.write((val >>> (8 * 0)) & 0xFF);
                }
                break;
        }
    }

    /**
     * Only the low eight bits of val reach the stream, as OutputStream.write(int) defines.
     */
    public void writeByte(int val) throws IOException {
        switch (mode) {
            case 0:
                out.write(val);
                break;
            default:
                out.write(val);
                break;
        }
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        switch (mode) {
            case 0:
                out.write(bytes);
                break;
            default:
                out.write(bytes);
                break;
        }
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        switch (mode) {
            case 0:
                out.write(bytes, offset, length);
                break;
            default:
                out.write(bytes, offset, length);
                break;
        }
    }

    /**
     * Casting to short keeps the low 16 bits, so 65535 becomes -1 and is written as 0xFF 0xFF; in
     * mode 0 a larger value such as 65536 writes 0x00 0x00 without complaint.
     */
    public void writeUnsignedShort(int val) throws IOException {
        switch (mode) {
            case 0:
                writeShort((short) val);
                break;
            default:
                if (val > 65535) {
                    throw new IllegalArgumentException(
                            "val is larger than the maximum " + "value of a 16-bit unsigned integer");
                }
                writeShort((short) val);
                break;
        }
    }

    /**
     * Values up to 0xFFFFFFFF are written through their low 32 bits, so 4294967295 goes out as
     * four 0xFF bytes; in mode 0 larger values are truncated instead of rejected.
     */
    public void writeUnsignedInt(long val) throws IOException {
        switch (mode) {
            case 0:
                writeInt((int) val);
                break;
            default:
                if (val <= 0xffffffffL) {
                    writeInt((int) val);
                } else {
                    throw new IllegalArgumentException(StringTable.get(1271));
                }
                break;
        }
    }

}
