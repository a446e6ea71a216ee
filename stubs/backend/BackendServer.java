// Stand-in for the settings backend, which can't be had here: on 127.0.0.1, POST /api/v1/hello?pkg=..
// answers <settingsDir>/<pkg>.json, or 404 when there is none.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class BackendServer {
    private final HttpServer server;

    public BackendServer(File settingsDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/hello", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String pkg = query.replaceAll("(^|.*&)pkg=([^&]*).*", "$2");
            File settings = new File(settingsDir, pkg + ".json");
            if (settings.isFile()) {
                byte[] body = Files.readAllBytes(settings.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
