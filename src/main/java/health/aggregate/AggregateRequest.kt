/*
 * Request value holding a set of record types, a time range and a data origin set; equals and
 * hashCode both use all three fields.
 */
package health.aggregate

import app.timerange.TimeRange

class AggregateRequest(
    val recordTypes: Set<*>,
    val timeRangeFilter: TimeRange
) {
    /**
     * Always empty here, so it never makes two requests differ.
     */
    val dataOriginFilter: Set<*> = emptySet<Any>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly this class, so a subclass instance never compares equal.
        if (other?.javaClass != AggregateRequest::class.java) return false

        other as AggregateRequest

        if (recordTypes != other.recordTypes) return false
        if (timeRangeFilter != other.timeRangeFilter) return false
        if (dataOriginFilter != other.dataOriginFilter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = recordTypes.hashCode()
        result = 31 * result + timeRangeFilter.hashCode()
        result = 31 * result + dataOriginFilter.hashCode()
        return result
    }
}
