// Stand-in for the barcode-capture SDK's auto-torch delays; the SDK's native camera engine is not available here.
package com.belritra.datacapture.core.internal.module.source.api2

import kotlin.time.Duration.Companion.milliseconds

object AutoTorchDefaults {
	val onDelay = 500.milliseconds
	val offDelay = 2000.milliseconds
	val offDelayContinuous = 1000.milliseconds
	val lowFocusHold = 1000.milliseconds
}
