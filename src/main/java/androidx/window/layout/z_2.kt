package androidx.window.layout

/** The window layout tracker in use. */
typealias z_2 = WindowInfoTracker
