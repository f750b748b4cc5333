// Stand-in for the barcode-capture SDK's data transport listener (com.belritra.datacapture.core.internal.sdk.data.NativeDataTransportListener); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.data

abstract class NativeDataTransportListener {
    abstract fun onConnected()

    abstract fun onDataReceived(bytes: ByteArray?)

    abstract fun onDisconnected()

    abstract fun onError(error: NativeDataTransportError?)
}
