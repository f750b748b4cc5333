package d9

typealias z0_2<K, V> = androidx.paging.PagingSource.LoadResult<K, V>
