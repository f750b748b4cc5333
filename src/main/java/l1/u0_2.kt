package l1

typealias u0_2 = androidx.compose.material.TabPosition
