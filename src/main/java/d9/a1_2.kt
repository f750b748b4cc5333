package d9

typealias a1_2<K, V> = androidx.paging.PagingState<K, V>
