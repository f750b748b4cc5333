package d9

typealias w0_2<K> = androidx.paging.PagingSource.LoadParams<K>
