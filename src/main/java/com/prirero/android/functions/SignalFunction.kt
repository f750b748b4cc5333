/*
 * Dispatches a page request, chosen by its "name" parameter, to the web socket manager. The
 * request can add or remove a signal listener, add or remove a reconnected event, or send a
 * signal. An added signal listener forwards each received signal to the page as a local broadcast
 * on "webview:notify". That broadcast carries the signal and the listener id. Any exception during
 * dispatch is logged and swallowed.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import app.services.AppContainer
import text.StringTable
import timber.log.Timber
import websocket.AppSignalListener

class SignalFunction : PrireRoFunction() {

    /**
     * Unlike the other action keys, this one comes from the string table instead of a literal, but
     * it is matched against "name" the same way.
     */
    private var sendSignalKey: String = StringTable.get(2439)
    private var removeEventListenerKey = "removeEventListener"
    private var addEventListenerKey = "addEventListener"
    private var removeSignalListenerKey = "removeSignalListener"
    private var addSignalListenerKey = "addSignalListener"

    //parameter keys
    internal var signalKey = "signal"
    private var typeKey = "type"
    internal var listenerIdKey = "listenerId"
    private var nameKey = "name"

    override fun execute(mFrg: Fragment) {
        val wsManager = AppContainer.webSocketManagerProvider()
        try {
            // A missing parameter map acts as empty, so "name" is null and the when falls through
            // to the empty else branch.
            val params = parameters ?: mapOf()
            val eventType = params[typeKey] as? String
            val listenerId = params[listenerIdKey] as? String
            // A value that is not a Map becomes null, which turns the send branch into a no-op.
            val signal: Map<String, Any>? = params[signalKey] as? Map<String, Any>
            val name = params[nameKey]
            when (name) {
                addSignalListenerKey -> {
                    if (eventType != null && listenerId != null) {
                        // The listener captures listenerId so that each broadcast tells the page
                        // which subscription produced it.
                        val appSignalListener = object : AppSignalListener(listenerId, eventType) {
                            override fun onSignalReceived(signal: Map<String, Any>) {
                                super.onSignalReceived(signal)
                                val intent = Intent("webview:notify")
                                val data: MutableMap<String, Any?> = HashMap()
                                data[signalKey] = signal
                                data[listenerIdKey] = listenerId
                                // The cast selects the Serializable overload of putExtra; it holds
                                // because data was created as a HashMap.
                                intent.putExtra("webview:data", data as HashMap<String, Any?>)
                                AppContainer.localBroadcasterProvider().sendBroadcast(intent)
                            }
                        }
                        wsManager.addListener(appSignalListener)
                    }
                }
                removeSignalListenerKey -> {
                    if (eventType != null && listenerId != null) {
                        val appSignalListener = object : AppSignalListener(listenerId, eventType) {}
                        wsManager.removeListener(appSignalListener)
                    }
                }
                addEventListenerKey -> {
                    if (eventType != null && listenerId != null) {
                        wsManager.addReconnectedEvent(eventType, listenerId)
                    }
                }
                removeEventListenerKey -> {
                    if (eventType != null && listenerId != null) {
                        wsManager.removeReconnectedEvent(eventType, listenerId)
                    }
                }
                sendSignalKey -> {
                    if (signal != null) {
                        wsManager.sendSignal(signal)
                    }
                }
                else -> {
                }
            }
        } catch (ex: Exception) {
            // Errors from bad parameters or from the manager are only logged, and the page gets no
            // error reply.
            Timber.e(ex)
        }
    }
}
