/*
 * Creates a Handler for the calling thread's Looper, returning null instead when that Looper is
 * the main one.
 */
package com.belritra.datacapture.core.internal.module.source.api2

import android.os.Handler
import android.os.Looper

internal object MainThreadHandlerFactory : () -> Handler? {

    override fun invoke(): Handler? {
        val looper = Looper.myLooper()
        // On a thread without a Looper, require throws IllegalArgumentException.
        require(looper != null) { "Can only create the handler from a Looper thread" }

        return when (looper) {
            Looper.getMainLooper() -> null
            else -> Handler(looper)
        }
    }
}
