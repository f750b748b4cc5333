package c2

typealias f_2 = androidx.compose.ui.Alignment.Vertical
