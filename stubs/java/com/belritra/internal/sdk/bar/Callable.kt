// Stand-in for the barcode-capture SDK's task run on an SDK thread (com.belritra.internal.sdk.bar.Callable); the SDK's native engine is not available here.
package com.belritra.internal.sdk.bar

fun interface Callable {
    fun run()
}
