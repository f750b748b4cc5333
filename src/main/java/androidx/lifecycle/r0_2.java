package androidx.lifecycle;

/** An observer of observable data. */
public interface r0_2<T> extends Observer<T> {
}
