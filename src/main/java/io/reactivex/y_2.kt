package io.reactivex

typealias y_2<T> = Observer<T>
