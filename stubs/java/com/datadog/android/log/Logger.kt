// Stand-in for the monitoring SDK's logger (com.datadog.android.log.Logger, v1 API): logs go to
// android.util.Log only, not to the monitoring service.
package com.datadog.android.log

import android.util.Log

class Logger private constructor(private val tag: String, private val logcat: Boolean) {
    fun log(priority: Int, message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
        if (logcat) Log.println(priority, tag, message + (if (attributes.isEmpty()) "" else " $attributes") + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    fun e(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) = log(Log.ERROR, message, throwable, attributes)

    class Builder {
        private var logcat = false

        // The argument is ignored in this stub, unlike the monitoring SDK, which then adds network
        // details to each log.
        fun setNetworkInfoEnabled(enabled: Boolean) = this

        fun setLogcatLogsEnabled(enabled: Boolean) = apply { logcat = enabled }

        fun setBundleWithTraceEnabled(enabled: Boolean) = this

        fun build() = Logger("Datadog", logcat)
    }
}
