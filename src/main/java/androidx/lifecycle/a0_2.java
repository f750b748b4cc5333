package androidx.lifecycle;

/** A lifecycle event observer, as the lifecycle calls it. */
public interface a0_2 extends LifecycleEventObserver {
}
