package d9

import androidx.paging.PagingSource

/** A loaded page with no previous key: data and the key of the next page (null at the end). */
fun <K : Any, V : Any> y0_2(data: List<V>, nextKey: K?): PagingSource.LoadResult.Page<K, V> =
    PagingSource.LoadResult.Page(data, null, nextKey)
