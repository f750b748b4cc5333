package androidx.lifecycle

/** Sets the value (on the main thread). */
fun <T> MutableLiveData<T>.k(value: T) {
    this.value = value
}
