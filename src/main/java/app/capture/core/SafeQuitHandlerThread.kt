/*
 * Bridges the SDK's HandlerThread type to an Android thread. Construction starts a
 * CallableHandlerThread that runs the callable. quitSafely forwards to it and swallows
 * InterruptedException.
 */
package app.capture.core

import com.belritra.internal.sdk.bar.Callable
import com.belritra.internal.sdk.bar.HandlerThread

class SafeQuitHandlerThread internal constructor(name: String, function: Callable, priority: Int) : HandlerThread() {
    val worker: CallableHandlerThread = CallableHandlerThread(name, function, priority)

    /**
     * Starting in init means the callable begins running during construction, before create
     * returns.
     */
    init {
        worker.start()
    }

    override fun quitSafely() {
        try {
            worker.quitSafely()
        } catch (ignored: InterruptedException) {
        }
    }
}
