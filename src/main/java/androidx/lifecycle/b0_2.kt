package androidx.lifecycle

/** An observer of its owner's lifecycle states; every callback does nothing unless overridden. */
interface b0_2 : DefaultLifecycleObserver
