package androidx.lifecycle

/** Observes the data for as long as the owner is at least started. */
fun <T> LiveData<T>.e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
