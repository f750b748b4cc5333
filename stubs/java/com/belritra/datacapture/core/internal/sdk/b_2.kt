// Stand-in for the barcode-capture SDK's app-wide barcode registry (com.belritra.datacapture.core.internal.sdk.b_2); d builds it.
package com.belritra.datacapture.core.internal.sdk

class b_2 {
    companion object {
        @JvmField
        val d: () -> b_2 = { b_2() }
    }
}
