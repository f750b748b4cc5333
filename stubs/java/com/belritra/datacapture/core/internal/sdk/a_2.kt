// Stand-in for the barcode-capture SDK's app-wide core registry (com.belritra.datacapture.core.internal.sdk.a_2) with the callbacks of every capture context; d builds it.
package com.belritra.datacapture.core.internal.sdk

class a_2 {
    val callbacks = ArrayList<Any>()

    companion object {
        @JvmField
        val d: () -> a_2 = { a_2() }
    }
}
