package r1

typealias y0_2<T> = androidx.compose.runtime.MutableState<T>
