// Stand-in for the barcode-capture SDK's scan feedback (sound, vibration), implemented by the app (com.belritra.datacapture.core.internal.sdk.capture.NativeFeedback); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.capture

abstract class NativeFeedback {
    abstract fun emit()

    abstract fun onLoadResources()

    abstract fun onFreeResources()
}
