package containers

/** A sized set of keys and values; ValueConverter keeps the empty one. */
class EmptyValues(@JvmField val size: Int, @JvmField val keys: LongArray, @JvmField val values: Array<Any?>)
