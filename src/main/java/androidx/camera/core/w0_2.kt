package androidx.camera.core

/** A camera frame, closed when done with. */
typealias w0_2 = ImageProxy
