package androidx.camera.video.internal.config;

/**
 * A value shared by several holders: b counts the holders, and the last one to release passes
 * the value e to d. All changes happen under the lock f.
 */
public final class a_2 {
    public final Object f = new Object();
    public int b;
    public Object d;
    public Object e;
}
