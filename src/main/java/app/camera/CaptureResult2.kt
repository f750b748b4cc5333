package app.camera

import android.hardware.camera2.CaptureResult

/** The camera's latest capture result, as handed to camera listeners. */
class CaptureResult2(val result: CaptureResult)
