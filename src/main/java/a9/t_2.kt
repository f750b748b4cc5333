package a9

typealias t_2 = androidx.navigation.NavHostController
