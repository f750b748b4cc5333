// Stand-in for the barcode-capture SDK's camera capture parameters of a frame (com.belritra.datacapture.core.internal.sdk.data.NativeCameraCaptureParameters); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.data

class NativeCameraCaptureParameters private constructor() {
    val values = HashMap<NativeCameraCaptureParameterKey, Any>()

    fun insertFloat(key: NativeCameraCaptureParameterKey, value: Float) { values[key] = value }

    fun insertInt64(key: NativeCameraCaptureParameterKey, value: Long) { values[key] = value }

    fun insertBool(key: NativeCameraCaptureParameterKey, value: Boolean) { values[key] = value }

    fun clear() = values.clear()

    companion object {
        @JvmStatic
        fun create() = NativeCameraCaptureParameters()
    }
}
