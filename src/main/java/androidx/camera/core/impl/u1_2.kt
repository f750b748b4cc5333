package androidx.camera.core.impl

/** A combination of surfaces a camera supports at once. */
typealias u1_2 = SurfaceCombination

/** Adds a surface to the combination. */
fun SurfaceCombination.a(config: SurfaceConfig) = addSurfaceConfig(config)
