// Stand-in for the barcode-capture SDK's data transport, implemented by the app (com.belritra.datacapture.core.internal.sdk.data.NativeDataTransport); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.data

abstract class NativeDataTransport {
    abstract fun getType(): NativeDataTransportType

    abstract fun setListener(listener: NativeDataTransportListener)
}
