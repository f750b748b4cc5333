/*
 * Content exposed through title, uid, size, ranged reads and release; EMPTY is a shared
 * zero-length array.
 */
package app.resource;

public interface Resource {
    byte[] EMPTY = new byte[0];

    String getTitle();
    String getUid();
    long getSize();
    byte[] read(long start, long maxBytes);
    void release();
}
