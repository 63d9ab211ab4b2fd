// Stand-in for the app's config and time servers (config.example, api.m.taobao.com): a local HTTP
// proxy the JVM is pointed at. It serves /open/data/config.json?key=K from dataDir/K.json and
// /rest/api3.do with the current time; everything else gets 404; an https
// CONNECT is closed unanswered, so such requests fail at once.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubServer {

    private final HttpServer server;
    private final File dataDir;

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    public static StubServer start(File dataDir) throws IOException {
        StubServer stub = new StubServer(dataDir);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void useAsProxy() {
        String port = String.valueOf(port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        // Proxy-form requests carry the whole url; the JDK server routes them by its path.
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if ("GET".equals(exchange.getRequestMethod())) {
            if ("/open/data/config.json".equals(path)) {
                String key = queryValue(exchange.getRequestURI().getRawQuery(), "key");
                File file = key == null ? null : new File(dataDir, key + ".json");
                if (file != null && file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                }
            } else if ("/rest/api3.do".equals(path)) {
                // Gives the time for any query and holds only data.t, whereas the public timestamp
                // API also returns its api, v and ret fields.
                body = ("{\"data\":{\"t\":\"" + System.currentTimeMillis() + "\"}}").getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String queryValue(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }
}
