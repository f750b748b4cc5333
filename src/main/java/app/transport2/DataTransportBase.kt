/*
 * Base for data transports that fixes the transport type at construction and wraps the listener
 * given to setListener. Subclasses report events through listenerWrapper.
 */
package app.transport2

import com.belritra.datacapture.core.internal.sdk.data.NativeDataTransport
import com.belritra.datacapture.core.internal.sdk.data.NativeDataTransportListener
import com.belritra.datacapture.core.internal.sdk.data.NativeDataTransportType

abstract class DataTransportBase(type: NativeDataTransportType)
    : NativeDataTransport() {

    private val type = type

    final override fun getType(): NativeDataTransportType {
        return type
    }

    /**
     * Using this before setListener throws UninitializedPropertyAccessException.
     */
    lateinit var listenerWrapper: ForwardingTransportListener

    /**
     * Each call replaces the previous wrapper.
     */
    final override fun setListener(listener: NativeDataTransportListener) {
        listenerWrapper = ForwardingTransportListener(listener)
    }
}
