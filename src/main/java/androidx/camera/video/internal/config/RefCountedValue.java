package androidx.camera.video.internal.config;

/**
 * A value shared by several holders: refCount counts the holders, and the last one to release
 * passes the value to onRelease. All changes happen under the lock.
 */
public final class RefCountedValue {
    public final Object lock = new Object();
    public int refCount;
    public Object onRelease;
    public Object value;
}
