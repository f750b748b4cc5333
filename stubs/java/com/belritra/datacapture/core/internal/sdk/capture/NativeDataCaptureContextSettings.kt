// Stand-in for the barcode-capture SDK's context settings (com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContextSettings); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.capture

class NativeDataCaptureContextSettings private constructor() {
    companion object {
        @JvmStatic
        fun create() = NativeDataCaptureContextSettings()
    }
}
