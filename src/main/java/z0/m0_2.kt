package z0

typealias m0_2 = androidx.compose.foundation.layout.RowScope
