package androidx.paging

/** A source of pages of values, loaded by key. */
typealias x_2<K, V> = PagingSource<K, V>
