/*
 * Settles a focus promise according to the enabled flag, either through the camera's runWithResult
 * or by setting an error.
 */
package com.belritra.datacapture.core.internal.module.source.api2

import camera.Api2Camera

import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedPromise

internal class FocusModeCallback internal constructor(
    val enabled: Boolean,
    val camera: Api2Camera,
    val promise: NativeWrappedPromise
) : () -> Unit {

    override fun invoke() {
        when (enabled) {
            // The camera's boolean result goes to PromiseBooleanResolverB, which hands it to
            // resolveIfEmpty.
            true -> camera.runWithResult(PromiseBooleanResolverB(promise))
            false -> promise.setError()
        }
    }
}
