// Stand-in for the monitoring SDK's RUM registry (com.datadog.android.rum.GlobalRum, v1 API): the
// monitor logs reported errors locally instead of sending them to the monitoring service.
package com.datadog.android.rum

import android.util.Log

object GlobalRum {
    private val monitor = RumMonitor()

    @JvmStatic
    fun get(): RumMonitor = monitor
}

class RumMonitor {
    fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) {
        Log.e("GlobalRum", "$source: $message $attributes", throwable)
    }
}
