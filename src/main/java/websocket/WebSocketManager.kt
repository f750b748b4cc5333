package websocket

import app.services.AppContainer
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.RegisterToSignalMessage
import com.prirero.android.utils.websockets.model.SendSignalMessage
import com.prirero.android.utils.websockets.model.SignalEventType
import com.prirero.android.utils.websockets.model.UnregisterFromSignalMessage
import com.prirero.android.utils.websockets.model.WebSocketMessage
import okhttp3.Request
import okhttp3.WebSocket
import timber.log.Timber

/**
 * Manages the web socket of the active event and the signal listeners registered on it.
 */
class WebSocketManager {

    /**
     * Both formats take the active event's pid; the path form becomes the in-app listener's signal
     * type.
     */
    private val inAppTitleFormat = "showInAppNotification_%s";
    private val inAppPathFormat = "notifications/showInAppNotification/%s";

    private var socket: WebSocket? = null

    /**
     * Listeners registered for a particular signal must receive a notification when the signal
     * is sent over the socket.
     */
    internal val listenersBySignal: MutableMap<String, MutableList<AppSignalListener>> =
            HashMap()

    /**
     * These listeners are triggered on a reconnected event
     * only if the event was previously registered in a first connection
     * The key is the type of the signal subscription followed by
     * the path of the script executed
     */
    internal val reconnectedEvents: HashMap<String, ReconnectedSignalEvent> =
            HashMap()

    private val appDomain = AppContainer.domainManagerProvider()

    internal var connected = false

    internal var needsReconnect = false
    /**
     * 10 * 1000 = 10 000 ms wait in onFailure before reconnecting.
     */
    internal val retryDelayMs = 10 * 1000
    private lateinit var inAppListener: InAppNotificationListener


    /**
     * Opens the web socket for the active event and registers the known signals on it.
     */
    fun connect(initialSignal: Map<String, Any>? = null, disconnectFirst: Boolean = true) {
        if (!appDomain.hasActiveEvent()) return

        if (disconnectFirst) {
            disconnect("stop listening to old events")
        }

        // A socket left from an earlier connect marks this as a reconnect, which onOpen uses to
        // replay reconnect handlers.
        if (socket != null) {
            needsReconnect = true
        }

        if (appDomain.hasActiveEvent()) {
            val event = appDomain.getActiveEvent()
            // Maps http to ws and https to wss; every occurrence in the URL is replaced, not only
            // the scheme.
            val wsUrl = "${event.nodeUrl}/api/v1/websockets?source=nativeApp&eid=${event.eid}&pid=${event.pid}"
                    .replace("https", "wss")
                    .replace("http", "ws")

            val request: Request = Request.Builder()
                    .url(wsUrl)
                    .addHeader("x-auth-token", event.authKey)
                    .build()
            socket = AppContainer.okHttpClientProvider().newWebSocket(request, WebSocketEventListener(this))

            if (initialSignal != null) {
                // OkHttp queues sends until the socket opens, so the signal can be sent right
                // after newWebSocket returns.
                sendSignal(initialSignal)
            }

            // Subscribes types added while no socket existed, and all known types again after a
            // reconnect.
            listenersBySignal.keys.forEach { type ->
                socket?.send(RegisterToSignalMessage(type).toString())
            }

            val eventId = event.pid
            // Created again whenever the active event's pid changes, so its title and path follow
            // the event connected.
            if (!(::inAppListener.isInitialized) ||
                    inAppListener.signalType != String.format(inAppPathFormat, eventId)) {
                if (::inAppListener.isInitialized) {
                    removeListener(inAppListener)
                }
                val notificationTitle = String.format(inAppTitleFormat, eventId)
                val notificationContent = String.format(inAppPathFormat, eventId)
                inAppListener = InAppNotificationListener(notificationTitle, notificationContent)
            }
            // Ignored when already registered, because equality compares id and type only.
            addListener(inAppListener)
        }
    }

    /**
     * Unregisters from all the signals and closes the socket
     */
    fun disconnect(reason: String?) {

        // listenersBySignal is kept, so a later connect registers the same types again.
        listenersBySignal.keys.forEach { type ->
            socket?.send(UnregisterFromSignalMessage(type).toString())
        }

        // 1000 is the normal-closure code; cancel drops the connection only when close cannot start.
        if (socket?.close(1000, reason) == false) {
            socket?.cancel()
        }
    }

    /**
     * Send a one-off signal to the server.  The signal should have a type parameter
     *
     * @param signal
     */
    fun sendSignal(signal: Map<String, Any>) {
        if (signal["type"] == null) {
            // Throws IllegalStateException.
            error("A signal needs to have a type")
        }

        // With no socket yet, connect opens one and sends this signal as initialSignal.
        if (socket == null) {
            connect(signal, false)
        } else {
            socket?.send(SendSignalMessage(signal).toString())
        }
    }

    /**
     * Registers a [AppSignalListener]
     *
     * @param listener
     */
    fun addListener(listener: AppSignalListener?) {
        if (listener == null) {
            return
        }
        Timber.d("AppWebSocketListener add: $listener")

        // The default list is stored in the map only if the listener is actually added.
        var listeners = listenersBySignal.getOrDefault(listener.signalType,
                ArrayList())
        if (listeners.contains(listener)) {
            return
        }
        // Only the first listener of a type sends a register message; later ones share that
        // subscription.
        val wasEmpty = listeners.isEmpty()
        listeners.add(listener)
        listenersBySignal[listener.signalType] = listeners

        if (wasEmpty) {
            val registerToSignal: WebSocketMessage = RegisterToSignalMessage(listener.signalType)
            Timber.d("AppWebSocketListener sendRegisterToSignal: $registerToSignal")
            // With no socket, nothing is sent here; connect registers the type when it opens one.
            socket?.send(registerToSignal.toString())
        }

    }

    /**
     * Removes listeners
     *
     * @param listener The listener to remove
     */
    fun removeListener(listener: AppSignalListener?) {
        if (listener == null) {
            return
        }
        var listeners = listenersBySignal.getOrDefault(listener.signalType,
                ArrayList())
        // Unregister is sent only when the last listener of that type is removed.
        if (listeners.remove(listener) &&
                listeners.isEmpty()) {
            val unregisterFromSignal: WebSocketMessage =
                    UnregisterFromSignalMessage(listener.signalType)
            Timber.d("AppWebSocketListener sendUnregisterToSignal: $unregisterFromSignal")
            socket?.send(unregisterFromSignal.toString())
        }
        // The type stays as a key even with an empty list, so connect and disconnect still iterate
        // it.
        listenersBySignal[listener.signalType] = listeners
    }

    /**
     * Register a reconnected event listener
     *
     * @param eventType the event type of the action for which to execute the script
     * @param appScriptPath the path to execute on reconnect
     */
    fun addReconnectedEvent(eventType: String, appScriptPath: String) {
        // Keyed by eventType + appScriptPath with no separator; adding the same pair again
        // replaces the entry.
        if (SignalEventType.fromString(eventType) == SignalEventType.RECONNECTED) {
            val event = ReconnectedSignalEvent(appScriptPath)
            reconnectedEvents[eventType + appScriptPath] = event
        }
    }

    /**
     * Unregister a reconnected event listener
     *
     * @param eventType the event type of the action for which to execute the script
     * @param appScriptPath the path to execute on reconnect
     */
    fun removeReconnectedEvent(eventType: String, appScriptPath: String) {
        // Only entries whose type is "reconnected" are ever removed here.
        if (SignalEventType.fromString(eventType).type == "reconnected") {
            reconnectedEvents.remove(eventType + appScriptPath)
        }
    }

}
