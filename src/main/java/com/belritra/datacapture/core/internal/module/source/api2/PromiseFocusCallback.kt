/*
 * Takes a boolean and passes runIfNoValue a FocusModeCallback built from it, the camera and the
 * promise; true leads to runWithResult, false to setError.
 */
package com.belritra.datacapture.core.internal.module.source.api2

import camera.Api2Camera

import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedPromise

import promises.runIfNoValue

internal class PromiseFocusCallback internal constructor(
    val promise: NativeWrappedPromise,
    val camera: Api2Camera
) : (Boolean) -> Unit {

    override fun invoke(isNative: Boolean) {
        promise.runIfNoValue(FocusModeCallback(isNative, camera, promise))
    }
}
