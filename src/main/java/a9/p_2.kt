package a9

typealias p_2 = androidx.navigation.NavDirections
