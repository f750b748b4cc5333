package androidx.camera.core.imagecapture;

/**
 * Three slots of state, named c, d and f, that its users fill as they need (the set-lock flow keeps
 * its view in c, its translations in d and its lock store in f).
 */
public final class g_2 {
    public Object c;
    public Object d;
    public Object f;
}
