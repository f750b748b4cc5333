package androidx.lifecycle

/** Observable data. */
typealias k0_2<T> = LiveData<T>

/** Observes the data for as long as the owner is at least started. */
fun <T> LiveData<T>.e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
