package androidx.lifecycle

/** A lifecycle. */
typealias u_2 = Lifecycle
