package h3

typealias b0_2 = androidx.compose.ui.text.TextStyle
