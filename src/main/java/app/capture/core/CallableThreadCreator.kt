/*
 * Thread factory handed to the SDK: each create call builds a SafeQuitHandlerThread, which starts
 * at once with this creator's fixed priority.
 */
package app.capture.core

import com.belritra.internal.sdk.bar.Callable
import com.belritra.internal.sdk.bar.HandlerThread
import com.belritra.internal.sdk.bar.HandlerThreadCreator

class CallableThreadCreator internal constructor(val priority: Int) : HandlerThreadCreator() {
    override fun create(name: String, callable: Callable): HandlerThread {
        return SafeQuitHandlerThread(name, callable, priority)
    }
}
