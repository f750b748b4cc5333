package androidx.lifecycle

/** Something that has a lifecycle: activities, fragments, their views. */
typealias c0_2 = LifecycleOwner
