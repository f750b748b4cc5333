package androidx.camera.core.impl

/** A config that options can be written into. */
typealias t0_2 = MutableConfig
