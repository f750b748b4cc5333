/*
 * Writes a fixed 16-byte box header to a FileChannel and reports the box size as the payload plus
 * that header. writeTo fills a buffer with a size word, the bytes of string-table entry 0x1B58,
 * and an 8-byte field, then rewinds it and writes it in one call. When the size needs more than 32
 * bits, the first word is set to 1 and the real size goes in the 8-byte field.
 */
package app.capture3;

import text.StringTable;

import util.CardBlockData2;
import container.ShowPdfView;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class BoxHeaderWriter implements ShowPdfView {
    public long position = 0L;
    public long payloadSize = 0x40000000L;

    @Override  // container.ShowPdfView
    public void prepare() {
    }

    @Override  // container.ShowPdfView
    public void writeTo(FileChannel channel) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(0x10);
        // With the default payload of 0x40000000, boxSize is 0x40000010 and totalSize is
        // 0x40000018, which is below 2^32, so the inline 32-bit size is used.
        long boxSize = this.payloadSize + 0x10L;
        long totalSize = boxSize + 8L;
        // Sizes that fit in 32 bits are written inline; larger ones use the 64-bit extended size
        if(totalSize < 0x100000000L) {
            header.putInt(((int)boxSize));
        }
        else {
            header.putInt(1);
        }
        header.put(CardBlockData2.toBytes(StringTable.get(0x1B58)));
        if(totalSize < 0x100000000L) {
            // Eight zero bytes keep the header the same length as the extended form.
            header.put(new byte[8]);
        }
        else {
            header.putLong(boxSize);
        }
        ((Buffer) header).rewind();
        channel.write(header);
    }

    @Override  // container.ShowPdfView
    public long getSize() {
        return this.payloadSize + 0x10L;
    }
}
