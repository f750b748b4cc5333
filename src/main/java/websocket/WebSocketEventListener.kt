/*
 * Handles OkHttp socket callbacks for the manager: keeps its connected flag current, answers
 * server pings, routes each incoming signal to the listeners of its type, and after a reconnect
 * runs the stored reconnect scripts and notifies every listener.
 */
package websocket

import app.i18n.ValueConverter
import app.services.AppContainer
import com.fasterxml.jackson.module.kotlin.convertValue
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.JsonMapperProvider
import java.io.IOException
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import timber.log.Timber

internal class WebSocketEventListener(private val manager: WebSocketManager) : WebSocketListener() {


    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Timber.d("PrireRoWebSocketListener#onClosed()")
        manager.connected = false
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Timber.d("PrireRoWebSocketListener#onClosing()")
        manager.connected = false
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        manager.connected = false
        Timber.e(t)
        // retry connect
        try {
            // Blocks the callback thread for retryDelayMs (10 000 ms); the connected check
            // afterwards skips the retry if another connect succeeded in the meantime.
            Thread.sleep(manager.retryDelayMs.toLong())
            if (!manager.connected) {
                // Sends no initial signal and does not disconnect first; because the old socket is
                // still set, connect sets needsReconnect, so the next onOpen runs the reconnect
                // handling.
                manager.connect(null, false)
            }
        } catch (ignored: InterruptedException) {}

    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        Timber.d("PrireRoWebSocketListener#onMessage($webSocket, $text)")

        if (text.contains("primus::ping")) {
            Timber.d("Send pong response to primus")
            // Every occurrence of ping is replaced, so primus::ping::42 becomes primus::pong::42.
            webSocket.send(text.replace("ping", "pong"))
        }
        //This should notify if someone is listening to a signal
        else {
            try {
                val objectMapper = JsonMapperProvider.getMapper()!!
                // Jackson's parse errors are IOExceptions, so malformed text ends in the warning
                // below; a message without a signal field is ignored.
                val mappedMessage: Map<String, Any> = objectMapper.readValue(text)
                val rawSignal = mappedMessage["signal"]
                if (rawSignal != null) {
                    val signal: Map<String, Any> = objectMapper.convertValue(rawSignal)
                    val type = ValueConverter.toStringOrEmpty(signal["type"])
                    // A type with no listeners gets an empty list, so nothing is called.
                    val listeners = manager.listenersBySignal.getOrDefault(type!!, ArrayList())
                    listeners.forEach { listener ->
                        listener.onSignalReceived(signal)
                    }

                }
            } catch (e: IOException) {
                Timber.w("Unable to get signal for websocket message")
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        Timber.d("PrireRoWebSocketListener#onMessage(WebSocket, ByteString)")
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        manager.connected = true
        Timber.d("PrireRoWebSocketListener#onOpen()")
        if (manager.needsReconnect) {
            // Cleared before the work, so a later open does not repeat it unless connect sets it
            // again.
            manager.needsReconnect = false
            manager.reconnectedEvents.values.forEach { event ->
                val appScript = AppScriptInfo(event.appScriptPath, mapOf("eventType" to "reconnected"))
                try {
                    // A failing script is only logged, so the remaining scripts and the listener
                    // notification still run.
                    AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(appScript)
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
            manager.listenersBySignal.values.forEach { listeners ->
                listeners.forEach { listener ->
                    listener.onSignalReconnected()
                }
            }
        }
    }
}
