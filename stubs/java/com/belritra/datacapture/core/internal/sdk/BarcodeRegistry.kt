// Stand-in for the barcode-capture SDK's app-wide barcode registry; d builds it.
package com.belritra.datacapture.core.internal.sdk

class BarcodeRegistry {
    companion object {
        @JvmField
        val d: () -> BarcodeRegistry = { BarcodeRegistry() }
    }
}
