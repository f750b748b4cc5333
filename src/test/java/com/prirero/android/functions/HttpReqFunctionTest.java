/*
 * Runs httpreq against a real HTTP server bound to the loopback address and checks the method, one
 * header and the body that arrive. The server's handler flattens each request into one line and
 * puts it on a blocking queue. The test thread reads that queue with a timeout, so the check holds
 * whether execute sends on the calling thread or on another.
 */
package com.prirero.android.functions;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.prirero.android.FakeAndroidKeyStore;
import com.prirero.android.api.PrireRoUri;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** httpreq posts the page's body to a URL with the page's headers. */
@RunWith(RobolectricTestRunner.class)
public class HttpReqFunctionTest {

    @BeforeClass
    public static void keyStore() {
        FakeAndroidKeyStore.install();
    }

    @Test
    public void postSendsTheBodyWithThePagesHeaders() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which the URL reads back after binding; a
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hook", exchange -> {
            // Method, X-Key header and body joined by single spaces, e.g. "POST k1
            // {\"seen\":true}".
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Key") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // Status 204 with length -1 sends no response body, and close ends the exchange so the
            // client is not left waiting.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/hook");
            // The method is given in lower case, yet the server must see POST.
            params.put("method", "post");
            params.put("body", "{\"seen\":true}");
            params.put("headers", Map.of("X-Key", "k1"));
            PrireRoUri uri = new PrireRoUri();
            uri.params = params;
            HttpReqFunction function = new HttpReqFunction();
            function.setUri(uri);
            function.execute(new Fragment());

            // poll returns null after 20 seconds with nothing received, which fails the equality
            // instead of hanging the run.
            assertEquals("POST k1 {\"seen\":true}", received.poll(20, TimeUnit.SECONDS));
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            server.stop(0);
        }
    }
}
