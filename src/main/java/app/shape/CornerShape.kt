/*
 * Value type for a shape given by four corners. Two shapes are equal when each matching corner is
 * equal, and the hash combines the corners in the same order with multiplier 31, so equal shapes
 * hash alike.
 */
package app.shape

import text.StringTable

/**
 * A shape described by the sizes of its four corners.
 */
class CornerShape protected constructor(
    topStart: Corner,
    topEnd: Corner,
    bottomEnd: Corner,
    bottomStart: Corner,
) : CornerShapeBase(topStart, topEnd, bottomEnd, bottomStart) {
    /**
     * Only another CornerShape can be equal; an identical reference skips the corner checks.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CornerShape) return false

        if (topStart != other.topStart) return false
        if (topEnd != other.topEnd) return false
        if (bottomEnd != other.bottomEnd) return false
        if (bottomStart != other.bottomStart) return false

        return true
    }

    override fun hashCode(): Int {
        var result = topStart.hashCode()
        result = 31 * result + topEnd.hashCode()
        result = 31 * result + bottomEnd.hashCode()
        result = 31 * result + bottomStart.hashCode()
        return result
    }

    /**
     * The string-table text supplies everything before topStart's value.
     */
    override fun toString() =
        "${StringTable.lookup(1284)}$topStart, topEnd = $topEnd, bottomEnd = $bottomEnd, bottomStart = $bottomStart)"
}
