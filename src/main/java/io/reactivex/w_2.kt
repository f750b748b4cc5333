package io.reactivex

typealias w_2<T> = ObservableSource<T>
