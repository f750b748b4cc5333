package monitoring

import com.datadog.android.log.Logger

/** The app's monitoring hub: [setup] runs first at start; the logger it hands out is built once. */
class SharedEventBus {

    val lazyLogger: Lazy<Any> = lazy {
        Logger.Builder().setNetworkInfoEnabled(true).setLogcatLogsEnabled(true).build()
    }

    /** Builds the logger up front, so the start-up's logs and op-noted callbacks find it ready. */
    fun setup() {
        lazyLogger.value
    }
}
