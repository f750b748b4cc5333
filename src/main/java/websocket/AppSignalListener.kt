/*
 * Base for signal listeners; subclasses override the receive and reconnect hooks, and equality and
 * hashing combine listener id and signal type, so two instances with the same pair count as one
 * registration.
 */
package websocket

import androidx.annotation.CallSuper

abstract class AppSignalListener(var listenerId: String, var signalType: String) {

    /**
     * Overrides must call this base version.
     */
    @CallSuper
    open fun onSignalReceived(signal: Map<String, Any>) {}

    open fun onSignalReconnected() {}

    override fun toString(): String {
        return "AppWebSocketListener(listenerId='$listenerId', signalType='$signalType')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppSignalListener) return false

        if (listenerId != other.listenerId) return false
        if (signalType != other.signalType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = listenerId.hashCode()
        result = 31 * result + signalType.hashCode()
        return result
    }


}
