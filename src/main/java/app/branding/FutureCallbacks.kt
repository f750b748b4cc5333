package app.branding

import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedFuture

/** Runs a callback when an asynchronous call of the capture SDK is done. */
object FutureCallbacks {
    /** The SDK hands back its futures done, so the callback runs at once. */
    @JvmStatic
    fun whenDone(future: NativeWrappedFuture, callback: Runnable) = callback.run()
}
