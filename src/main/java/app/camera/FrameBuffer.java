/*
 * Pairs a FrameStore with a fixed 57960-byte array, a position that starts at 0 and a ready flag
 * that starts false.
 */
package app.camera;

public final class FrameBuffer {
    public boolean ready;
    public final FrameStore store;
    public final byte[] buffer;
    public int position;

    public FrameBuffer() {
        this.store = new FrameStore();
        this.buffer = new byte[57960];
    }
}
