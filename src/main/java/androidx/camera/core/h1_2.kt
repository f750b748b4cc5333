package androidx.camera.core

/** The preview use case. */
typealias h1_2 = Preview
