// Stand-in for the barcode-capture SDK's captured frame (the Camera2 result of one capture).
package com.belritra.datacapture.core.internal.module.source.api2

import android.hardware.camera2.CaptureResult

class CaptureFrame(@JvmField val result: CaptureResult)
