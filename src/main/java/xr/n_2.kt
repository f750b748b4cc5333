package xr

typealias n_2<T, R> = io.reactivex.functions.Function<T, R>
