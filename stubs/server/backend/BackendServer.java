package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend (which can't be had here): a small HTTP server on 127.0.0.1
 * that serves the endpoints the app calls from the JSON files under stubs/server/data, computing
 * each reply from the request (filter, page, per-user stores). start() runs it in-process and
 * sets the system property xhn.server, which replaces the base URL of every API.
 *
 * Each area of the backend is one class with a static register(BackendServer); add it to registerAreas
 * below with one line.
 */
public final class BackendServer {
    public static final String PROPERTY = "xhn.server";
    public static final File DATA = new File("stubs/server/data");

    /** The areas, one line each. */
    private static void registerAreas(BackendServer server) {
        BasicData.register(server);
        News.register(server);
        ColumnsFavorites.register(server);
        Account.register(server);
        Topics.register(server);
        Details.register(server);
        Opinions.register(server);
    }

    /**
     * Answers one request: a JsonElement (sent as JSON), a String (text; an HTML page when it starts
     * with "<html>") or byte[] (a file).
     */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        /** Path without the leading "/", e.g. "news/getlist". */
        public final String path;
        /** Query and form parameters (the form wins). */
        public final Map<String, String> params;
        public final Map<String, String> headers = new HashMap<>();
        /** The server's own URL, e.g. "http://127.0.0.1:PORT/". */
        public final String baseUrl;

        Request(String method, String path, Map<String, String> params, String baseUrl) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.baseUrl = baseUrl;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static BackendServer running;
    private final HttpServer http;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server once (later calls reuse it), sets xhn.server and returns its URL. */
    public static synchronized String start() throws IOException {
        if (running == null) {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            BackendServer server = new BackendServer(http);
            server.on("files/", r -> Files.readAllBytes(dataFile(r.path).toPath()));
            registerAreas(server);
            http.createContext("/", server::serve);
            http.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "backend");
                thread.setDaemon(true);
                return thread;
            }));
            http.start();
            running = server;
        }
        String url = running.url();
        System.setProperty(PROPERTY, url);
        return url;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Registers a handler: "news/getlist" for that path, "wxhnpush.php?action=get_class_sub" for
     * that path with that action, "files/" (ending in "/") for every path under it.
     */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equals(exchange.getRequestMethod())) {
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        Request request = new Request(exchange.getRequestMethod(), path, params, url());
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        Handler handler = handlers.get(path + "?action=" + params.get("action"));
        if (handler == null) {
            handler = handlers.get(path);
        }
        if (handler == null && path.contains("/")) {
            handler = handlers.get(path.substring(0, path.indexOf('/') + 1));
        }
        int code = 200;
        Object reply;
        try {
            reply = handler == null ? null : handler.handle(request);
            if (reply == null) {
                code = 404;
                reply = fail(404, "not found: " + path);
            }
        } catch (Exception e) {
            code = e instanceof IOException ? 404 : 500;
            reply = fail(code, String.valueOf(e));
        }
        byte[] body = reply instanceof byte[] ? (byte[]) reply
                : (reply instanceof String ? (String) reply : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof JsonElement
                ? "application/json; charset=utf-8"
                : String.valueOf(reply).startsWith("<html>") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // ---- helpers for the areas ----

    /** A file under stubs/server/data (names can't leave that folder). */
    public static File dataFile(String name) throws IOException {
        File file = new File(DATA, name).getCanonicalFile();
        if (!file.getPath().startsWith(DATA.getCanonicalPath() + File.separator) || !file.isFile()) {
            throw new IOException("no data file " + name);
        }
        return file;
    }

    /** A JSON data file, read afresh. */
    public static JsonElement data(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8));
    }

    /** {"status":1,"errorCode":0,"message":"ok","data":data} */
    public static JsonObject ok(JsonElement data) {
        JsonObject reply = fail(0, "ok");
        reply.addProperty("status", 1);
        reply.add("data", data);
        return reply;
    }

    /** {"status":0,"errorCode":code,"message":message} */
    public static JsonObject fail(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("errorCode", code);
        reply.addProperty("message", message);
        return reply;
    }

    /** The items whose field equals value (all items when value is null). */
    public static JsonArray where(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            JsonElement v = item.getAsJsonObject().get(field);
            if (value == null || (v != null && !v.isJsonNull() && value.equals(v.getAsString()))) {
                found.add(item);
            }
        }
        return found;
    }

    /** Page number page (from 1) of size items; an empty array past the end. */
    public static JsonArray page(JsonArray items, int page, int size) {
        JsonArray found = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < items.size() && found.size() < size; i++) {
            found.add(items.get(i));
        }
        return found;
    }
}
