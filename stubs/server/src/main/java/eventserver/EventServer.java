// Stand-in for the app's event server: starts it on 127.0.0.1 and prints the base URL and the demo
// event's activation code. Usage: EventServer [--port 8089] [--data stubs/server/data]
package eventserver;

import okhttp3.mockwebserver.MockWebServer;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class EventServer {
    public static void main(String[] args) throws Exception {
        int port = 8089;
        Path data = Files.isDirectory(Path.of("data")) ? Path.of("data") : Path.of("stubs/server/data");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--data")) data = Path.of(args[i + 1]);
        }
        Store store = new Store(data);
        store.signals = new Signals();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Routes(store));
        server.start(InetAddress.getByName("127.0.0.1"), port);
        String base = "http://127.0.0.1:" + server.getPort();
        System.out.println("Event server stand-in listening on " + base);
        System.out.println("  base URL (app setting ds_override_url): " + base + "/api/v1/");
        System.out.println("  demo event " + store.eid() + ", activation code " + store.code());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try { server.shutdown(); } catch (Exception ignored) { }
        }));
        Thread.currentThread().join();
    }
}
