/*
 * Stand-in: a small replacement of the app's backend server, for running and testing the app on this machine.
 * Replaces the remote API under /yiban/ (Constant.BASE_URL), the file upload host (POST /yiban/upload, files
 * under GET /files/<key>) and the AMap IP-location call (GET /v3/ip). Binds 127.0.0.1 only; data lives in
 * memory (Store). Built on the JDK's com.sun.net.httpserver and Gson. Callers send the "yuyin_token" header
 * (api/TokenInterceptor). Orders stay unpaid unless markPaid(orderNo) is called; no SMS is sent, the
 * verification code is printed to stdout instead.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static final List<BackendServer> RUNNING = new CopyOnWriteArrayList<>();
    /** Remote address -> {province, city, adcode} for the AMap IP answer. */
    private static final Map<String, String[]> IP_TABLE = Map.of(
            "127.0.0.1", new String[]{"广东省", "深圳市", "440300"},
            "0:0:0:0:0:0:0:1", new String[]{"广东省", "深圳市", "440300"});

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    volatile Store store;
    volatile Api api;

    /** One request as the handlers see it: form fields, JSON body members and query parameters in one map. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        JsonElement json;
        Store.U user;
        String base;

        String p(String k) { return p.getOrDefault(k, ""); }

        int n(String k, int def) {
            try { return (int) Double.parseDouble(p(k).trim()); } catch (RuntimeException e) { return def; }
        }

        /** A field that holds the JSON of a bean (or the JSON body itself when key is null). */
        JsonObject bean(String k) {
            try {
                JsonElement e = k == null ? json : JsonParser.parseString(p(k));
                return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) { return null; }
        }
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(server.getAddress().getPort());
        api = new Api(store);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            RUNNING.add(s);
            System.out.println("backend listening on http://127.0.0.1:" + s.port() + "/yiban/");
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start backend on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    /** Drops everything held and seeds the store anew (tests start each class from the seed). */
    public void reset() {
        store = new Store(port());
        api = new Api(store);
    }

    public void stop() {
        RUNNING.remove(this);
        server.stop(0);
        pool.shutdownNow();
    }

    /** Marks a recharge order paid (billing happens outside) and credits its coins, VIP days or balloons. */
    public static boolean markPaid(String orderNo) {
        for (BackendServer s : RUNNING) synchronized (s.store) { if (s.store.pay(orderNo)) return true; }
        return false;
    }

    /** Publishes a newer app version (served as files/app/latest.apk) on the running backends. */
    public static void release(int versionCode) {
        for (BackendServer s : RUNNING) synchronized (s.store) { s.store.version = versionCode; }
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) files(ex, path.substring(7));
            else if (path.equals("/v3/ip")) amap(ex);
            else if (path.equals("/yiban/upload") && "POST".equals(ex.getRequestMethod())) upload(ex);
            else if (path.startsWith("/yiban/")) {
                Req r = parse(ex);
                Object reply;
                synchronized (store) { reply = api.call(path.substring(7).trim(), r); }
                if (reply == null) send(ex, 404, Store.obj("status", "404", "tips", "没有这个接口: " + path));
                else send(ex, 200, reply);
            } else send(ex, 404, Store.obj("error", "not found"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, Store.obj("status", "500", "tips", "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.base = "http://127.0.0.1:" + port() + "/";
        query(ex.getRequestURI().getRawQuery(), r.p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") || body.startsWith("{") || body.startsWith("[")) {
            try {
                r.json = JsonParser.parseString(body);
                if (r.json.isJsonObject())
                    for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet())
                        r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } catch (RuntimeException ignored) { /* not JSON after all */ }
        } else query(body, r.p);
        List<String> tokens = ex.getRequestHeaders().getOrDefault("yuyin_token", List.of());
        for (String t : tokens) if (r.user == null) r.user = store.user(t.trim());
        if (r.user == null) r.user = store.user(r.p("userToken"));
        return r;
    }

    private static void query(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, Object reply) throws IOException {
        byte[] b = Store.G.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private void files(HttpExchange ex, String key) throws IOException {
        byte[] b;
        synchronized (store) { b = store.files.get(key); }
        String dir = System.getProperty("backend.files");
        if (b == null && dir != null && !key.contains("..")) {
            File f = new File(dir, key);
            if (f.isFile()) b = Files.readAllBytes(f.toPath());
        }
        if (b == null) { send(ex, 404, Store.obj("error", "no such file")); return; }
        String k = key.toLowerCase();
        String type = k.endsWith(".mp3") ? "audio/mpeg" : k.endsWith(".amr") ? "audio/amr" : k.endsWith(".png") ? "image/png"
                : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : k.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private void amap(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        query(ex.getRequestURI().getRawQuery(), q);
        // Any non-empty key is accepted here, whereas the AMap service also rejects keys it does
        // not recognise with the same INVALID_USER_KEY answer.
        if (q.getOrDefault("key", "").isEmpty()) {
            send(ex, 200, Store.obj("status", "0", "info", "INVALID_USER_KEY", "infocode", "10001"));
            return;
        }
        // The place comes only from the caller's own address, looked up in the fixed IP_TABLE, so
        // an ip query parameter is ignored and every address outside the table gets empty
        // province, city and adcode; the AMap service locates the given or calling address itself.
        // The rectangle is always empty here.
        String[] place = IP_TABLE.getOrDefault(ex.getRemoteAddress().getAddress().getHostAddress(), new String[]{"", "", ""});
        send(ex, 200, Store.obj("status", "1", "info", "OK", "infocode", "10000", "province", place[0], "city", place[1],
                "adcode", place[2], "rectangle", ""));
    }

    /** Multipart upload with parts token, key and file; replies {key, hash} with the SHA-1 of the file. */
    private void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int bi = type.indexOf("boundary=");
        Map<String, byte[]> parts = bi < 0 ? Map.of()
                : multipart(ex.getRequestBody().readAllBytes(), type.substring(bi + 9).replace("\"", "").split(";")[0].trim());
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8).trim() : "";
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8).trim() : "";
        byte[] file = parts.get("file");
        synchronized (store) {
            String[] t = store.uploadTokens.get(token);
            if (t == null || Long.parseLong(t[1]) < System.currentTimeMillis()) {
                send(ex, 401, Store.obj("error", "bad token"));
                return;
            }
            if (file == null || key.isEmpty() || key.contains("..")) {
                send(ex, 400, Store.obj("error", "key and file are required"));
                return;
            }
            store.files.put(key, file);
        }
        try {
            StringBuilder hash = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(file)) hash.append(String.format("%02x", x));
            send(ex, 200, Store.obj("key", key, "hash", hash.toString()));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i + delim.length <= body.length; i++) {
            int j = 0;
            while (j < delim.length && body[i + j] == delim[j]) j++;
            if (j == delim.length) { at.add(i); i += delim.length - 1; }
        }
        for (int k = 0; k + 1 < at.size(); k++) {
            int start = at.get(k) + delim.length + 2, end = at.get(k + 1) - 2;   // skip CRLF after and before delimiters
            int head = -1;
            for (int i = start; i + 3 < end + 2 && head < 0; i++)
                if (body[i] == '\r' && body[i + 1] == '\n' && body[i + 2] == '\r' && body[i + 3] == '\n') head = i;
            if (head < 0 || end < head + 4) continue;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n < 0) continue;
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            byte[] value = new byte[end - head - 4];
            System.arraycopy(body, head + 4, value, 0, value.length);
            parts.put(name, value);
        }
        return parts;
    }
}
