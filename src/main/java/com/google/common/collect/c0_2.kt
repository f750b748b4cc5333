package com.google.common.collect

/** Builder sizing checks from Guava's collection helpers. */
object c0_2 {
    @JvmStatic fun c(value: Int, name: String): Int = CollectPreconditions.checkNonnegative(value, name)

    @JvmStatic fun g(oldCapacity: Int, minCapacity: Int): Int = ImmutableCollection.Builder.expandedCapacity(oldCapacity, minCapacity)
}
