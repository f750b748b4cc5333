/*
 * A (Boolean) -> Unit callback that discards its argument and does nothing.
 */
package com.belritra.datacapture.core.internal.module.source.api2

internal object IgnoreBooleanCallback : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
    }
}
