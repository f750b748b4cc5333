package input

/** The source a camera-internal holder (androidx.camera.camera2.internal.v1_2, kind 3) keeps. */
interface SourceHolder
