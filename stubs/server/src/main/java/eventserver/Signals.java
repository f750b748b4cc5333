// Stand-in for the app's event server: the live-update websocket. A client registers for signal
// types ({"type": ..., "signalType": T}), unregisters the same way (a type naming "unregister"),
// and sends signals ({"type": ..., "signal": {"type": T, ...}}); every socket registered for T
// then receives {"signal": {...}}. The server publishes its own content changes the same way.
package eventserver;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Signals {
    private final Map<WebSocket, Set<String>> sockets = new ConcurrentHashMap<>();

    WebSocketListener listener(String pid) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                sockets.put(ws, ConcurrentHashMap.newKeySet());
                System.out.println("websocket opened for " + pid);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                if (text.contains("primus::pong")) return;
                Map<String, Object> msg;
                try {
                    msg = Store.map(Store.GSON.fromJson(text, Object.class));
                } catch (RuntimeException e) {
                    return;
                }
                Set<String> types = sockets.computeIfAbsent(ws, k -> ConcurrentHashMap.newKeySet());
                String kind = Store.str(msg.get("type")).toLowerCase(Locale.ROOT);
                if (msg.get("signal") instanceof Map) {
                    publish(Store.map(msg.get("signal")));
                } else if (msg.containsKey("signalType")) {
                    String type = Store.str(msg.get("signalType"));
                    if (kind.contains("unregister")) types.remove(type); else types.add(type);
                }
                if (msg.get("replyId") != null)
                    ws.send(Store.GSON.toJson(Store.obj("replyId", msg.get("replyId"), "ok", true)));
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                sockets.remove(ws);
                ws.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                sockets.remove(ws);
            }
        };
    }

    /** Sends the signal to every socket registered for its type. */
    void publish(Map<String, Object> signal) {
        String text = Store.GSON.toJson(Store.obj("signal", signal));
        String type = Store.str(signal.get("type"));
        sockets.forEach((ws, types) -> { if (types.contains(type)) ws.send(text); });
    }

    int count() {
        return sockets.size();
    }
}
