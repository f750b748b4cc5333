// Stand-in for the barcode-capture SDK's camera preview renderer (com.belritra.datacapture.core.internal.module.ui.video.NativeVideoPreview); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui.video

class NativeVideoPreview private constructor() {
    companion object {
        @JvmStatic
        fun create() = NativeVideoPreview()
    }
}
