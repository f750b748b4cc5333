// Stand-in for the barcode-capture SDK's barcode capture settings (com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCaptureSettings); the SDK's native engine is not available here.
package com.belritra.datacapture.barcode.internal.module.capture

class NativeBarcodeCaptureSettings private constructor(val presets: List<*>) {
    companion object {
        @JvmStatic
        fun createWithPresets(presets: List<*>) = NativeBarcodeCaptureSettings(presets)
    }
}
