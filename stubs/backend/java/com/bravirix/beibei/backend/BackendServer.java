// Part of the backend stand-in: it replaces the app's HTTP server (the paths of
// services/api/Api.java), which can't be had. This file is the core: start/stop, the router, the
// reply envelope, token -> user, the server clock and the Java test hooks.
package com.bravirix.beibei.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A failed request: any code but "0", with the Chinese message the app shows. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError fail(String message) {
        return new ApiError("1", message);
    }

    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean login;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, boolean login, Handler handler) {
            this.method = method;
            this.parts = pattern.substring(1).split("/");
            this.login = login;
            this.handler = handler;
            int n = 0;
            for (String p : parts) {
                if (!p.startsWith("{")) n++;
            }
            this.literals = n;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return vars;
        }
    }

    /** One request: query, path variables, JSON body (or raw bytes) and the user of the token. */
    final class Req {
        final Map<String, String> query;
        final Map<String, String> vars;
        final byte[] raw;
        final String contentType;
        final JsonObject body;
        final State.User user;

        Req(Map<String, String> query, Map<String, String> vars, byte[] raw, String contentType, State.User user) {
            this.query = query;
            this.vars = vars;
            this.raw = raw;
            this.contentType = contentType == null ? "" : contentType;
            this.user = user;
            JsonObject b = new JsonObject();
            if (raw.length > 0 && (this.contentType.contains("json") || raw[0] == '{')) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) b = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: the handler reads raw
                }
            }
            this.body = b;
        }

        String var(String name) {
            return vars.get(name);
        }

        /** Query parameter, or null when absent or empty. */
        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        int qInt(String name, int def) throws ApiError {
            String v = q(name);
            if (v == null) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw fail("参数错误：" + name);
            }
        }

        int pageNum() throws ApiError {
            return Math.max(1, qInt("pageNum", 1));
        }

        int pageSize() throws ApiError {
            return Math.min(100, Math.max(1, qInt("pageSize", 10)));
        }

        /** Body value as text (numbers as their text), or null when absent or empty. */
        String b(String name) {
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) return null;
            String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return s.isEmpty() ? null : s;
        }

        boolean has(String name) {
            return body.has(name) && !body.get(name).isJsonNull();
        }

        long bLong(String name) throws ApiError {
            String v = b(name);
            if (v == null) throw fail("参数错误：缺少" + name);
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw fail("参数错误：" + name);
            }
        }

        boolean bBool(String name) {
            String v = b(name);
            return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
        }

        State.User me() throws ApiError {
            if (user == null) throw new ApiError("401", "请先登录");
            return user;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    final State state;
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean down;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        state = new State(baseUrl());
        AccountRoutes.register(this);
        GoodsRoutes.register(this);
        AddressRoutes.register(this);
        OrderRoutes.register(this);
        DrawRoutes.register(this);
        ExchangeRoutes.register(this);
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend-seed.json")) {
            if (in == null) throw new IOException("backend-seed.json is not on the classpath");
            state.loadSeed(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("BACKEND " + s.baseUrl());
    }

    // ---- Java test hooks (never reachable over HTTP) ----

    /** Moves the server clock forward; unpaid orders close, periods draw, parcels ship by it. */
    public void advanceClock(long seconds) {
        synchronized (state) {
            state.clockOffsetMillis += seconds * 1000L;
        }
    }

    /** While set, every request is answered 503, as a server that is down (the app's request fails). */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** The version /config/version answers (the app's own is 5: a higher one offers an update). */
    public void setConfigVersion(int versionCode) {
        setConfigVersion(versionCode, false);
    }

    public void setConfigVersion(int versionCode, boolean mustUpgrade) {
        synchronized (state) {
            state.versionCode = versionCode;
            state.mustUpgrade = mustUpgrade;
        }
    }

    /** The latest SMS code issued to this mobile (also printed as "SMS mobile code"), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            State.Sms s = state.sms.get(mobile);
            return s == null ? null : s.code;
        }
    }

    /** Logs the mobile in without an SMS (creating the user on first use) and returns a token. */
    public String tokenFor(String mobile) {
        synchronized (state) {
            return state.login(state.userByMobile(mobile, true));
        }
    }

    /** The user id of a mobile, or null when no such user. */
    public String userIdOf(String mobile) {
        synchronized (state) {
            State.User u = state.userByMobile(mobile, false);
            return u == null ? null : u.id;
        }
    }

    /** Sets a user's shells and balance (cents), creating the user if needed. */
    public void setUserFunds(String mobile, long shells, long balanceCents) {
        synchronized (state) {
            State.User u = state.userByMobile(mobile, true);
            u.shells = shells;
            u.balance = balanceCents;
        }
    }

    /** The shells and balance (cents) users created from now on start with (a zero makes no record). */
    public void setNewUserFunds(long shells, long balanceCents) {
        synchronized (state) {
            state.newUserShells = shells;
            state.newUserBalance = balanceCents;
        }
    }

    /** Ships a paid shop order now ("50" -> "80"); they also ship by themselves 24 h after payment. */
    public void shipOrder(String orderId) {
        synchronized (state) {
            state.tick();
            State.Order o = state.orders.get(orderId);
            if (o == null || !"50".equals(o.status)) throw new IllegalStateException("order not waiting to ship: " + orderId);
            state.ship(o, state.now());
        }
    }

    /** Ships a draw order now (1 -> 2); they also ship by themselves 24 h after the exchange. */
    public void shipDrawOrder(String drawOrderId) {
        synchronized (state) {
            state.tick();
            State.DrawOrder o = state.drawOrders.get(drawOrderId);
            if (o == null || o.status != 1) throw new IllegalStateException("draw order not waiting to ship: " + drawOrderId);
            state.ship(o, state.now());
        }
    }

    /** Makes the winners drawn from now on repeatable. */
    public void setRandomSeed(long seed) {
        synchronized (state) {
            state.random.setSeed(seed);
        }
    }

    // ---- reply helpers ----

    /** A JSON object from key, value pairs (null values are left out). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> slice(List<T> all, int pageNum, int pageSize) {
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** The {pageNum, pageSize, total, content} page most lists use; pageNum counts from 1. */
    static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        return map("pageNum", pageNum, "pageSize", pageSize, "total", all.size(), "content", slice(all, pageNum, pageSize));
    }

    /** The page of ProductListEntity (totalElements, totalPages, number, size, numberOfElements). */
    static Map<String, Object> productPage(List<?> all, int pageNum, int pageSize) {
        List<?> content = slice(all, pageNum, pageSize);
        return map("totalElements", all.size(), "totalPages", (all.size() + pageSize - 1) / pageSize, "number", pageNum,
                "size", pageSize, "numberOfElements", content.size(), "content", content);
    }

    // ---- routing ----

    void route(String method, String pattern, boolean login, Handler h) {
        routes.add(new Route(method, pattern, login, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (down) {
                send(ex, 503, envelope("503", "服务暂不可用", null));
                return;
            }
            if (method.equals("GET") && path.startsWith("/img/")) {
                serveImage(ex, path.substring(5));
                return;
            }
            if (method.equals("GET") && path.equals("/download/beibei-" + state.versionCode + ".apk")) {
                serveApk(ex);
                return;
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String[] segs = (path.length() > 1 && path.endsWith("/") ? path.substring(1, path.length() - 1) : path.substring(1)).split("/");
            Route best = null;
            Map<String, String> vars = null;
            for (Route r : routes) {
                Map<String, String> v = r.match(method, segs);
                if (v != null && (best == null || r.literals > best.literals)) {
                    best = r;
                    vars = v;
                }
            }
            if (best == null) {
                send(ex, 404, envelope("404", "接口不存在：" + method + " " + path, null));
                return;
            }
            String reply;
            synchronized (state) {
                state.tick();
                State.User user = state.userOfToken(ex.getRequestHeaders().getFirst("token"));
                Req req = new Req(query, vars, raw, ex.getRequestHeaders().getFirst("Content-Type"), user);
                try {
                    if (best.login) req.me();
                    reply = envelope("0", "success", best.handler.handle(req));
                } catch (ApiError e) {
                    reply = envelope(e.code, e.getMessage(), null);
                }
            }
            send(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope("500", "服务器错误", null));
        } finally {
            ex.close();
        }
    }

    private static String envelope(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (code.equals("0")) m.put("data", data == null ? new LinkedHashMap<>() : data);
        return GSON.toJson(m);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** The update package that /config/version offers: a small file standing in for the new version's APK. */
    private void serveApk(HttpExchange ex) throws IOException {
        byte[] data = ("beibei " + state.versionCode + ": the stand-in's update package\n").getBytes(StandardCharsets.UTF_8);
        sendBytes(ex, "application/vnd.android.package-archive", data);
    }

    private static void sendBytes(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    // ---- pictures: uploads are served back; any other name gets a small one-colour PNG ----

    private final Map<String, byte[]> pngCache = new HashMap<>();

    private void serveImage(HttpExchange ex, String name) throws IOException {
        byte[] data;
        String type = "image/png";
        synchronized (state) {
            State.Upload up = name.startsWith("upload/") ? state.uploads.get(name.substring(7)) : null;
            if (name.startsWith("upload/") && up == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            if (up != null) {
                data = up.data;
                type = up.type;
            } else {
                data = pngCache.computeIfAbsent(name, BackendServer::placeholderPng);
            }
        }
        sendBytes(ex, type, data);
    }

    /** A 64x64 PNG filled with one colour chosen from the name. */
    static byte[] placeholderPng(String name) {
        int[][] palette = {{253, 76, 92}, {254, 201, 206}, {106, 160, 240}, {120, 200, 150}, {250, 190, 90}, {170, 140, 220}};
        int[] c = palette[Math.floorMod(name.hashCode(), palette.length)];
        int w = 64, h = 64;
        byte[] rows = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int o = y * (1 + w * 3);
            rows[o] = 0;
            for (int x = 0; x < w; x++) {
                rows[o + 1 + x * 3] = (byte) c[0];
                rows[o + 2 + x * 3] = (byte) c[1];
                rows[o + 3 + x * 3] = (byte) c[2];
            }
        }
        Deflater d = new Deflater();
        d.setInput(rows);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.writeBytes(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }
}
