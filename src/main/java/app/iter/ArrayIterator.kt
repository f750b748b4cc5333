/*
 * Base iterator over the first size slots of a reusable array. reset rebinds the array, the bound
 * and the cursor so one instance can be reused, and removal is rejected.
 */
package app.iter

import text.StringTable

abstract class ArrayIterator : Iterator<Any?> {
    var array: Array<Any?> = emptyArray()
    var size = 0
    var index = 0

    fun reset(size: Int, index: Int, array: Array<Any?>) {
        this.array = array
        this.size = size
        this.index = index
    }

    /**
     * Slots at or beyond size are never visited, even when the array is longer.
     */
    override fun hasNext() = index < size
    fun remove(): Unit = throw UnsupportedOperationException(StringTable.atos(6099))
}
