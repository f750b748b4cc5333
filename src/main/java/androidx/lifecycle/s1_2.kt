package androidx.lifecycle

/** A factory of the app's view models. */
interface s1_2 {
    fun <T : p1_2> create(modelClass: Class<T>): T
}
