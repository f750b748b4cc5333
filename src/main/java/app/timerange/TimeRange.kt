/*
 * Holds two optional instants and compares them by value; equals and hashCode use the same four
 * fields, and null fields hash to 0.
 */
package app.timerange

import java.time.Instant
import java.time.LocalDateTime

class TimeRange(
    val start: Instant?,
    val end: Instant?,
) {
    val localStart: LocalDateTime? = null
    val localEnd: LocalDateTime? = null

    /**
     * localStart and localEnd are read-only and null in every instance, so equality in effect
     * depends on start and end alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TimeRange) return false

        if (start != other.start) return false
        if (end != other.end) return false
        if (localStart != other.localStart) return false
        if (localEnd != other.localEnd) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start?.hashCode() ?: 0
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + (localStart?.hashCode() ?: 0)
        result = 31 * result + (localEnd?.hashCode() ?: 0)
        return result
    }
}
