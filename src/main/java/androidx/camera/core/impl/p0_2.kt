package androidx.camera.core.impl

/** A camera filter keeping the cameras that face the given way. */
typealias p0_2 = LensFacingCameraFilter
