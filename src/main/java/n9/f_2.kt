package n9

typealias f_2 = androidx.savedstate.SavedStateRegistryOwner
