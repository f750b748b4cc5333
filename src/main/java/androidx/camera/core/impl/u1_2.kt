package androidx.camera.core.impl

/** Adds a surface to the combination. */
fun SurfaceCombination.a(config: SurfaceConfig) = addSurfaceConfig(config)
