package items

/** An item that lists order by [sortKey] (SortComparator kind 0). */
interface SortableItem {
    val sortKey: Int
}
