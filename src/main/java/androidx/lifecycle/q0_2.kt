package androidx.lifecycle

/** Observable data whose value the app sets. */
typealias q0_2<T> = MutableLiveData<T>

/** Sets the value (on the main thread). */
fun <T> MutableLiveData<T>.k(value: T) {
    this.value = value
}
