package androidx.lifecycle

/** Transformations of observable data: a drops repeated values, b maps each value, c switches to the data each value maps to. */
object o1_2 {
    @JvmStatic
    fun <T> a(source: LiveData<T>): LiveData<T> {
        val result = MediatorLiveData<T>()
        var first = true
        result.addSource(source) { value ->
            if (first || result.value != value) {
                first = false
                result.value = value
            }
        }
        return result
    }

    @JvmStatic
    fun <X, Y> b(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        result.addSource(source) { result.value = transform(it) }
        return result
    }

    @JvmStatic
    fun <X, Y> c(source: LiveData<X>, transform: (X) -> LiveData<Y>?): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        var current: LiveData<Y>? = null
        result.addSource(source) { value ->
            val next = transform(value)
            if (next !== current) {
                current?.let { result.removeSource(it) }
                current = next
                next?.let { result.addSource(it) { y -> result.value = y } }
            }
        }
        return result
    }
}
