// Stand-in for the barcode-capture SDK's app-wide core registry with the callbacks of every capture context; d builds it.
package com.belritra.datacapture.core.internal.sdk

class CoreRegistry {
    val callbacks = ArrayList<Any>()

    companion object {
        @JvmField
        val d: () -> CoreRegistry = { CoreRegistry() }
    }
}
