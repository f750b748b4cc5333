package a9

typealias w_2 = androidx.navigation.NavOptions
