package r1

typealias g_2 = androidx.compose.runtime.Composer
