package eventserver;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * The event server stand-in of stubs/server, run in the test's process with its demo data (stubs/server/data),
 * on a free port of 127.0.0.1. [url] is the base that the app's server override takes (with /api/v1/ appended).
 */
public final class StandInServer implements AutoCloseable {
    private final MockWebServer server = new MockWebServer();
    private final Store store;
    public final String url;

    public StandInServer() throws IOException {
        store = new Store(Path.of("stubs/server/data"));
        store.signals = new Signals();
        server.setDispatcher(new Routes(store));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        url = "http://127.0.0.1:" + server.getPort();
    }

    /** The demo event's activation code. */
    public String code() {
        return store.code();
    }

    /** The next request the app made, as "METHOD path?query", or null when none came within the wait. */
    public String nextRequest(long waitSeconds) throws InterruptedException {
        RecordedRequest request = server.takeRequest(waitSeconds, TimeUnit.SECONDS);
        return request == null ? null : request.getMethod() + " " + request.getPath();
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
