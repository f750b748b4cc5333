package androidx.camera.core

/** The image capture use case. */
typealias s0_2 = ImageCapture
