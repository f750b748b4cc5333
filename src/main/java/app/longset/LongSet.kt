/*
 * Keeps distinct longs in insertion order in a growable array. add ignores duplicates, and each
 * membership check scans the filled slots one by one.
 */
package app.longset

class LongSet {
    var values = LongArray(2)
    var size = 0

    fun add(value: Long) {
        if (!contains(value)) {
            val index = size
            if (index >= values.size) {
                // Capacity doubles, so a third value grows the array from 2 to 4. The index + 1
                // bound still grows a zero-length array.
                values = values.copyOf(Math.max(index + 1, values.size * 2))
            }
            values[index] = value
            if (index >= size) {
                size = index + 1
            }
        }
    }

    operator fun contains(value: Long): Boolean {
        for (i in 0 until size) {
            if (values[i] == value) return true
        }
        return false
    }
}
