package androidx.paging

import kotlinx.coroutines.flow.Flow

/** A pager: a is the flow of paged data, each generation loaded from a new source that factory makes. */
class s_2<K : Any, V : Any>(config: PagingConfig, factory: () -> PagingSource<K, V>) {
    @JvmField
    val a: Flow<PagingData<V>> = Pager(config, pagingSourceFactory = factory).flow
}
