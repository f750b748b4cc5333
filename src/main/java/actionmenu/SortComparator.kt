package actionmenu

import android.util.Range

import items.SortableItem

import java.util.Comparator

import java.util.UUID

class SortComparator(@JvmField val type: Int) : Comparator<Any> {
    /**
     * Each branch casts both arguments, so elements of another type throw ClassCastException. Any
     * type other than 0–2 compares UUIDs.
     */
    override fun compare(lhs: Any, rhs: Any): Int {
        when(type) {
            0 -> {
                lhs as SortableItem
                rhs as SortableItem
                return lhs.sortKey.compareTo(rhs.sortKey)
            }
            1 -> {
                // Higher upper bound first; on equal upper bounds, higher lower bound first
                lhs as Range<*>
                rhs as Range<*>
                // Bounds are truncated with toInt, so 2.9 and 2.1 count as equal. For example,
                // [2,5] against [1,5] gives -1 here, placing [2,5] first.
                if ((lhs.upper as Number).toInt() <= (rhs.upper as Number).toInt()) {
                    if ((lhs.upper as Number).toInt() >= (rhs.upper as Number).toInt()) {
                        if ((lhs.lower as Number).toInt() > (rhs.lower as Number).toInt()) return -1
                        if ((lhs.lower as Number).toInt() >= (rhs.lower as Number).toInt()) return 0
                    }
                    return 1
                }
                return -1
            }
            2 -> {
                // Higher upper bound first; on equal upper bounds, lower lower bound first
                lhs as Range<*>
                rhs as Range<*>
                // For example, [1,5] against [2,5] gives -1 here, placing [1,5] first.
                if ((lhs.upper as Number).toInt() <= (rhs.upper as Number).toInt()) {
                    if ((lhs.upper as Number).toInt() >= (rhs.upper as Number).toInt()) {
                        if ((lhs.lower as Number).toInt() < (rhs.lower as Number).toInt()) return -1
                        if ((lhs.lower as Number).toInt() <= (rhs.lower as Number).toInt()) return 0
                    }
                    return 1
                }
                return -1
            }
            else -> {
                lhs as UUID
                rhs as UUID
                return lhs.compareTo(rhs)
            }
        }
    }
}
