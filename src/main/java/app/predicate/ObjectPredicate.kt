package app.predicate

/** A test on any object. */
interface ObjectPredicate {
    fun test(content: Any?): Boolean
}
