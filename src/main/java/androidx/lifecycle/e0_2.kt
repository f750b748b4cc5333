package androidx.lifecycle

/** A lifecycle registry: a adds an observer, f moves the state on by an event. */
open class e0_2(owner: LifecycleOwner) : LifecycleRegistry(owner) {
    fun a(observer: LifecycleObserver) = addObserver(observer)

    fun f(event: Lifecycle.Event) = handleLifecycleEvent(event)
}
