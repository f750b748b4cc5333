/*
 * A HandlerThread that runs the given Callable once, on its own thread. It runs after the looper
 * is prepared and before the thread starts processing messages.
 */
package app.capture.core

import android.os.HandlerThread
import com.belritra.internal.sdk.bar.Callable

class CallableHandlerThread internal constructor(name: String, val function: Callable, priority: Int) : HandlerThread(name, priority) {

    override fun onLooperPrepared() {
        super.onLooperPrepared()
        function.run()
    }
}
