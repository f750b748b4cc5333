// Stand-in for the barcode-capture SDK's Camera2 capture callback; the SDK's native camera engine is not available here.
package com.belritra.datacapture.core.internal.module.source.api2

interface CaptureCallback {
	fun onCaptureResult(captureResult: CaptureFrame)

	fun onCaptureStarted(value: Long)
}
