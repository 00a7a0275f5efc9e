// Stand-in for the app's remote services: a small HTTP server on loopback whose answers are computed by the XxxRoutes handlers from stubs/server/data.
package stub.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** Answers a request: path and its query parameters in, JSON text out; null means 404. */
    public interface Handler {
        String handle(String path, Map<String, String> query) throws Exception;
    }

    /** An answer starting with this names a file in stubs/server/data to send as it is. */
    public static final String FILE = "file:";

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;

    public StubServer() {
        AdRoutes.register(this);
        CalendarRoutes.register(this);
        WeatherRoutes.register(this);
        CityRoutes.register(this);
        AppRoutes.register(this);
    }

    public void route(String pathPrefix, Handler handler) {
        routes.put(pathPrefix, handler);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. Returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), query);
        String best = null;
        for (String prefix : routes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        int status = 200;
        String answer;
        try {
            answer = best == null ? null : routes.get(best).handle(path, query);
        } catch (Exception e) {
            status = 500;
            answer = json(error(e.toString()));
        }
        if (answer == null) {
            status = 404;
            answer = json(error("no route for " + path));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        String contentType = answer.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
        if (answer.startsWith(FILE)) {
            // a data file served as it is (images)
            bytes = Files.readAllBytes(Paths.get("stubs/server/data", answer.substring(FILE.length())));
            contentType = answer.endsWith(".png") ? "image/png" : "application/octet-stream";
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> error(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("msg", msg);
        return m;
    }

    public static String json(Object value) {
        return new Gson().toJson(value);
    }

    /** The usual envelope {code: 0, msg: "ok", data}. */
    public static String result(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "ok");
        m.put("data", data);
        return json(m);
    }

    /** Text of a file in stubs/server/data (paths are relative to the project directory). */
    public static String data(String file) {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/server/data", file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ (run the app with -Dwnl.server=http://127.0.0.1:" + port + "/)");
    }
}
