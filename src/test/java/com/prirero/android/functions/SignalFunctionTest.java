/*
 * Adds and removes a web-view signal listener with signalhandler, feeds JSON messages to a
 * WebSocketEventListener by hand, and counts the local broadcasts on "webview:notify". Socket
 * records text frames so the tests see any reply; no connection is opened. A signal of another
 * type, or one arriving after removal, broadcasts nothing. A second test sends a ping heartbeat
 * string and checks the reply.
 */
package com.prirero.android.functions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.services.AppContainer;

import com.prirero.android.FakeAndroidKeyStore;
import com.prirero.android.api.PrireRoUri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import websocket.WebSocketEventListener;

/** Web views listen to websocket signals through signalhandler; the socket answers heartbeats. */
@RunWith(RobolectricTestRunner.class)
public class SignalFunctionTest {

    @BeforeClass
    public static void keyStore() {
        FakeAndroidKeyStore.install();
    }

    /**
     * Implements WebSocket without a connection: text sends are recorded and report success
     * through List.add, binary sends report false, close reports true.
     */
    static final class Socket implements WebSocket {
        final List<String> sent = new ArrayList<>();
        @Override public Request request() { return null; }
        @Override public long queueSize() { return 0; }
        @Override public boolean send(String text) { return sent.add(text); }
        @Override public boolean send(ByteString bytes) { return false; }
        @Override public boolean close(int code, String reason) { return true; }
        @Override public void cancel() { }
    }

    /**
     * The name selects adding or removing; type chat and listenerId L1 are the same for both, so
     * the remove matches the earlier add.
     */
    private static void signalHandler(String name) {
        PrireRoUri uri = new PrireRoUri();
        uri.params = Map.of("name", name, "type", "chat", "listenerId", "L1");
        SignalFunction function = new SignalFunction();
        function.setUri(uri);
        function.execute(new Fragment());
    }

    @Test
    public void listenerForwardsItsSignalsToTheWebViewUntilRemoved() {
        List<Intent> notified = new ArrayList<>();
        AppContainer.localBroadcasterProvider().registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { notified.add(intent); }
        }, new IntentFilter("webview:notify"));
        WebSocketEventListener socketEvents = new WebSocketEventListener(AppContainer.webSocketManagerProvider());
        Socket socket = new Socket();

        signalHandler("addSignalListener");
        // The chat signal matches the listener's type and the poll signal does not, so exactly one
        // broadcast is expected.
        socketEvents.onMessage(socket, "{\"signal\":{\"type\":\"chat\",\"text\":\"hi\"}}");
        socketEvents.onMessage(socket, "{\"signal\":{\"type\":\"poll\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notified.size());
        // The "webview:data" extra is a serialized Map holding the listener id and the signal
        // object as parsed from the message.
        Map<?, ?> data = (Map<?, ?>) notified.get(0).getSerializableExtra("webview:data");
        assertEquals("L1", data.get("listenerId"));
        assertEquals("hi", ((Map<?, ?>) data.get("signal")).get("text"));

        signalHandler("removeSignalListener");
        // After removal the same kind of signal broadcasts nothing, so the count stays at 1.
        socketEvents.onMessage(socket, "{\"signal\":{\"type\":\"chat\",\"text\":\"again\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notified.size());
        // Signal messages never reply on the socket; only heartbeats do.
        assertEquals(List.of(), socket.sent);
    }

    @Test
    public void heartbeatIsAnsweredWithPong() {
        Socket socket = new Socket();
        // The message is a JSON string literal; the reply swaps ping for pong and keeps the
        // trailing number.
        new WebSocketEventListener(AppContainer.webSocketManagerProvider()).onMessage(socket, "\"primus::ping::1700\"");
        assertEquals(List.of("\"primus::pong::1700\""), socket.sent);
    }
}
