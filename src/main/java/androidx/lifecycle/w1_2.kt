package androidx.lifecycle

/** The store of a screen's view models. */
typealias w1_2 = ViewModelStore
