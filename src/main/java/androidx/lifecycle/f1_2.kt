package androidx.lifecycle

/** The saved state handle that a view model is created with. */
typealias f1_2 = SavedStateHandle
