/*
 * Supplies SystemClock.elapsedRealtime, milliseconds since boot including deep sleep, as a () ->
 * Long function.
 */
package com.belritra.datacapture.core.internal.module.source.api2

import android.os.SystemClock

internal object ElapsedRealtimeSupplier : () -> Long {

    override fun invoke() = SystemClock.elapsedRealtime()
}
