package app.camera

import android.hardware.camera2.CameraCharacteristics

/** One camera of the device: its id and what it can do. */
data class CameraInfo(val characteristics: CameraCharacteristics, val cameraId: String)
