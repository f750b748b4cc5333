// Stand-in for the barcode-capture SDK's SDK thread factory, implemented by the app (com.belritra.internal.sdk.bar.HandlerThreadCreator); the SDK's native engine is not available here.
package com.belritra.internal.sdk.bar

abstract class HandlerThreadCreator {
    abstract fun create(name: String, callable: Callable): HandlerThread
}
