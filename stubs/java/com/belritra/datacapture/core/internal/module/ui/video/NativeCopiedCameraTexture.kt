// Stand-in for the barcode-capture SDK's copied camera texture (com.belritra.datacapture.core.internal.module.ui.video.NativeCopiedCameraTexture); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.ui.video

class NativeCopiedCameraTexture private constructor() {
    companion object {
        @JvmStatic
        fun create() = NativeCopiedCameraTexture()
    }
}
