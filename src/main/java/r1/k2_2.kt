package r1

typealias k2_2<T> = androidx.compose.runtime.State<T>
