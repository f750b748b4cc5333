package androidx.window.layout

/** Tracks the window's layout, such as folds. */
typealias x_2 = WindowInfoTracker
