// Stand-in for the barcode-capture SDK's promise of a boolean result (com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedPromise); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.common.async

class NativeWrappedPromise {
    private var value: Boolean? = null
    private var failed = false

    fun hasValue() = value != null || failed

    fun resolve(result: Boolean) { value = result }

    fun setError() { failed = true }
}
