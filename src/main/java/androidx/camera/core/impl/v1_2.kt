package androidx.camera.core.impl

/** A surface's type and size class. */
typealias v1_2 = SurfaceConfig
