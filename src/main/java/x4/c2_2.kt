package x4

typealias c2_2 = androidx.core.view.WindowInsetsCompat
