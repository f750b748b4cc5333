/*
 * Shared state for one HTTPS session, built from a native configuration: a worker pool, task ids,
 * SSL handling, a listener set, a timer for timeouts, a fan-out dispatcher and a set of pending
 * items. The dispatcher receives this context and later iterates its listeners, so listeners must
 * exist before events are sent.
 */
package app.https

import app.http.HttpsEventListener
import app.http.SslSocketHandler
import com.belritra.datacapture.core.internal.module.https.NativeHttpsSessionConfiguration
import java.util.Collections
import java.util.Timer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import time.DurationValue

internal class HttpsSessionContext(configuration: NativeHttpsSessionConfiguration) {
    /**
     * One worker thread per available processor.
     */
    val taskExecutor: ExecutorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
    val taskIdGenerator = TaskIdGenerator()
    val sslSocketHandler: SslSocketHandler = SslSocketHandler()
    val listeners: MutableSet<HttpsEventListener> = Collections.synchronizedSet(mutableSetOf<HttpsEventListener>())
    val timeoutTimer: Timer = Timer()
    /**
     * Declared after listeners, so the set already exists when the dispatcher receives this
     * object.
     */
    val eventDispatcher: HttpsEventDispatcher = HttpsEventDispatcher(this)
    val pending: MutableSet<Any> = Collections.synchronizedSet(mutableSetOf<Any>())
    /**
     * Configured seconds become whole milliseconds, fractions truncated: 2.5 gives 2500 ms, 0.0015
     * gives 1 ms.
     */
    val timeout: DurationValue = DurationValue((configuration.timeoutInterval * 1000.0f).toLong().toDuration(DurationUnit.MILLISECONDS))
}
