// Stand-in for the barcode-capture SDK's camera logger: writes to logcat.
package com.belritra.datacapture.core.internal.module.source.api2

import android.util.Log

object CameraLog {
	fun debug(message: String) {
		Log.d("CameraLog", message)
	}
}
