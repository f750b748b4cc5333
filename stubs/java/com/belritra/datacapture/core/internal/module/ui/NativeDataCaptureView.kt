// Stand-in for the barcode-capture SDK's view of the capture engine (com.belritra.datacapture.core.internal.module.ui.NativeDataCaptureView); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui

import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay

class NativeDataCaptureView {
    val overlays = ArrayList<NativeDataCaptureOverlay>()
    var needsRedraw = false

    fun addOverlay(overlay: NativeDataCaptureOverlay) { overlays += overlay }

    fun setNeedsRedraw() { needsRedraw = true }
}
