package d9

typealias x0_2<K, V> = androidx.paging.PagingSource.LoadResult.Error<K, V>
