package r1

typealias d1_2 = androidx.compose.runtime.CompositionLocalMap
