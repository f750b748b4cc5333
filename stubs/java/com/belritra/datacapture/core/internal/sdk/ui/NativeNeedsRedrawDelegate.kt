// Stand-in for the barcode-capture SDK's redraw request delegate, implemented by the app (com.belritra.datacapture.core.internal.sdk.ui.NativeNeedsRedrawDelegate); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.ui

abstract class NativeNeedsRedrawDelegate {
    abstract fun setNeedsRedrawIn(i: Int)
}
