package androidx.paging

/** A snapshot of paged values. */
typealias t_2<T> = PagingData<T>
