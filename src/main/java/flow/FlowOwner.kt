package flow

/** Run after the 150 ms delay that a camera-internal holder (androidx.camera.camera2.internal.v1_2, kind 9) sets up. */
interface FlowOwner : Runnable
