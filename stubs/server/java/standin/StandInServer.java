// Stand-in for the app's backend (the real one can't be had): a small HTTP server on loopback that
// answers the app's endpoints from an in-memory copy of standin-seed.json. Started by the console
// launcher and by the tests, in-process.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One handled request: its path and all its parameters (query, form and multipart text parts). */
    public record Received(String path, Map<String, String> params, Map<String, byte[]> files) {
        public String param(String key) {
            return params.get(key);
        }
    }

    /** Answers one endpoint; null means 404. */
    public interface Handler {
        JsonElement handle(Received request, StandInServer server);
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    /** The seed data, changed by the write endpoints. */
    public final JsonObject data;
    /** False while the phone has no network: each request is dropped unanswered, so the app's client fails. */
    private volatile boolean reachable = true;

    private StandInServer(JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        StartHandlers.register(this);
        HomeHandlers.register(this);
        MineHandlers.register(this);
        WorkOrderHandlers.register(this);
        PlanHandlers.register(this);
        HouseHandlers.register(this);
        PatrolHandlers.register(this);
        AssetHandlers.register(this);
        SiteHandlers.register(this);
        QualityHandlers.register(this);
        QueryHandlers.register(this);
        RoutesHandlers.register(this);
        MaintainHandlers.register(this);
        OrdersHandlers.register(this);
        PaymentHandlers.register(this);
        Patrol2Handlers.register(this);
        ContactsHandlers.register(this);
    }

    /** Module seed files: arrays are appended, objects merged; userModules adds module codes to users. */
    private static final String[] MODULE_SEEDS = {"home", "mine", "workorder", "plan", "house", "patrol", "asset", "site", "quality", "query", "routes", "maintain", "orders", "payment", "patrol2", "contacts"};

    private static void merge(JsonObject seed, JsonObject module) {
        for (Map.Entry<String, JsonElement> e : module.entrySet()) {
            JsonElement have = seed.get(e.getKey());
            if (e.getKey().equals("userModules")) {
                for (Map.Entry<String, JsonElement> u : e.getValue().getAsJsonObject().entrySet()) {
                    Json.find(seed.getAsJsonArray("users"), "userid", u.getKey())
                            .getAsJsonArray("modules").addAll(u.getValue().getAsJsonArray());
                }
            } else if (have != null && have.isJsonArray() && e.getValue().isJsonArray()) {
                have.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
            } else if (have != null && have.isJsonObject() && e.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> m : e.getValue().getAsJsonObject().entrySet()) {
                    have.getAsJsonObject().add(m.getKey(), m.getValue());
                }
            } else {
                seed.add(e.getKey(), e.getValue());
            }
        }
    }

    /** Starts a server on a free loopback port with a fresh copy of the seed. */
    public static StandInServer start() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin-seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String name : MODULE_SEEDS) {
                try (InputStream module = StandInServer.class.getResourceAsStream("/standin-seed-" + name + ".json")) {
                    if (module != null) {
                        merge(seed, JsonParser.parseReader(new InputStreamReader(module, StandardCharsets.UTF_8)).getAsJsonObject());
                    }
                }
            }
            StandInServer server = new StandInServer(seed);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** scheme://host:port, as the app's settings expect. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void reachable(boolean on) {
        reachable = on;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler registered for a path, for a group that extends another group's endpoint. */
    Handler handler(String path) {
        return routes.get(path);
    }

    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests made to one path, oldest first. */
    public List<Received> received(String path) {
        List<Received> out = new ArrayList<>();
        for (Received r : received()) {
            if (r.path().equals(path)) {
                out.add(r);
            }
        }
        return out;
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!reachable) {
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params, false);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, params, files);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params, true);
        }
        Received request = new Received(path, params, files);
        received.add(request);
        Handler handler = routes.get(path);
        JsonElement answer;
        synchronized (data) {
            answer = handler == null ? null : handler.handle(request, this);
        }
        byte[] out = answer == null ? "not found".getBytes(StandardCharsets.UTF_8)
                : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                answer == null ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // A form body encodes a space as '+'; the app's own query strings keep a '+' as it is.
    private static void parseUrlEncoded(String text, Map<String, String> into, boolean plusIsSpace) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key, plusIsSpace), decode(value, plusIsSpace));
        }
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Reads the multipart/form-data parts: text parts into params, file parts into files. */
    static final class Multipart {
        static void parse(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            byte[] marker = boundary.getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, marker, 0);
            while (pos >= 0) {
                int headerStart = pos + marker.length + 2;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                int next = indexOf(body, marker, headerStart);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                content.write(body, headerEnd + 4, Math.max(0, next - 2 - (headerEnd + 4)));
                String name = attribute(headers, "name");
                if (name != null) {
                    if (attribute(headers, "filename") != null) {
                        files.put(name, content.toByteArray());
                        params.put(name + ".filename", attribute(headers, "filename"));
                    } else {
                        params.put(name, content.toString(StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attribute(String headers, String attribute) {
            String key = " " + attribute + "=\"";
            int at = headers.indexOf(key);
            if (at < 0) {
                key = ";" + attribute + "=\"";
                at = headers.indexOf(key);
            }
            if (at < 0) {
                return null;
            }
            int start = at + key.length();
            return headers.substring(start, headers.indexOf('"', start));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
