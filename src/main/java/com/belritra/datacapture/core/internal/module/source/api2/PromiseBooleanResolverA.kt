/*
 * Adapts a promise into a (Boolean) -> Unit callback that passes each result to the promise's
 * resolveIfEmpty extension.
 */
package com.belritra.datacapture.core.internal.module.source.api2

import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedPromise

import promises.resolveIfEmpty

internal class PromiseBooleanResolverA(
    val promise: NativeWrappedPromise
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        promise.resolveIfEmpty(result)
    }
}
