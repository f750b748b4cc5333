/*
 * Passes each of the four transport callbacks straight to the delegate listener, including null
 * bytes or errors, without changing them.
 */
package app.transport2

import com.belritra.datacapture.core.internal.sdk.data.NativeDataTransportError
import com.belritra.datacapture.core.internal.sdk.data.NativeDataTransportListener

/**
 * Holds the listener that DataTransportBase receives and exposes it as delegate.
 */
class ForwardingTransportListener(val delegate: NativeDataTransportListener) :
    NativeDataTransportListener() {
    override fun onConnected() {
        delegate.onConnected()
    }

    override fun onDataReceived(bytes: ByteArray?) {
        delegate.onDataReceived(bytes)
    }

    override fun onDisconnected() {
        delegate.onDisconnected()
    }

    override fun onError(error: NativeDataTransportError?) {
        delegate.onError(error)
    }
}
