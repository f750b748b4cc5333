// Stand-in for the barcode-capture SDK's promise helpers (its native engine is not available here): a promise
// is settled once; later results are dropped.
package promises

import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedPromise

fun NativeWrappedPromise.resolveIfEmpty(result: Boolean) {
    if (!hasValue()) resolve(result)
}

fun NativeWrappedPromise.runIfNoValue(action: () -> Unit) {
    if (!hasValue()) action()
}
