// Stand-in for the barcode-capture SDK's boolean callback (com.belritra.datacapture.core.internal.sdk.common.async.NativeBoolCallable); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.common.async

abstract class NativeBoolCallable {
    abstract fun run(data: Boolean)
}
