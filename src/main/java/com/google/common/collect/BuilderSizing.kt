/*
 * Static entry points, callable from Java, into Guava's collection-builder sizing helpers.
 */
package com.google.common.collect

/** Builder sizing checks from Guava's collection helpers. */
object BuilderSizing {
    @JvmStatic fun checkNonnegative(value: Int, name: String): Int = CollectPreconditions.checkNonnegative(value, name)

    @JvmStatic fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int = ImmutableCollection.Builder.expandedCapacity(oldCapacity, minCapacity)
}
