// Stand-in for the barcode-capture SDK's SDK thread handle (com.belritra.internal.sdk.bar.HandlerThread); the SDK's native engine is not available here.
package com.belritra.internal.sdk.bar

abstract class HandlerThread {
    abstract fun quitSafely()
}
