package sync

/** What a camera-internal holder (androidx.camera.camera2.internal.v1_2, kind 0) guards with its lock. */
interface StateOwner
