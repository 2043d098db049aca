/*
 * Stub server standing in for the app's backend, which can't be had: the API host used through
 * Retrofit NovelAPI and the comment host NovelEditAPI (paths /rozcomment/...), both on one port of
 * 127.0.0.1 (system property stub.port, default 18080). Store holds the state and computes replies.
 *
 * Besides the NovelAPI/NovelEditAPI paths it serves:
 *   GET /api/chapter?bookId=<id>&chapterId=<uuid from /api/user/chapters>  (or &index=<0-based>)
 *       chapter text for the reader: {code:200, bookId, index, chapterId, title, content, lock};
 *       a locked chapter the caller has not bought answers {code:402, message, lock:1, cost, chapterId, index}.
 *   GET /api/home/section/<shelf>?scope=all|romance|new|werewolf, /api/home/top-10, /api/home/flash-sale,
 *       /api/home/tag?name=<tag>: the "more" lists whose urls the home replies hand out (page, size).
 *   GET /api/config/global?lang=<code>: the award host's global settings (books.json "globalConfig").
 *   GET /api/ad/roz: the house ads (books.json "rozAds"), each with imgUrl and landingUrl on this host;
 *       POST /api/ad/events {adId, landingUrl, events:[{type, adId, adKey, adPos, value, time}]}: kept with "events".
 *   GET /api/push/fullscreen: the full-screen push {succ, data:[{atype, title, order, img, sroute, sourceId, tids}]}.
 *   GET /img/<name>.png: a small solid-colour PNG (book covers, banners, avatars).
 *   GET /account/about, /account/privacy and /web/<page>: the HTML pages the app opens in its web screen (Store.page); their
 *       links are bridge calls (window._dsbridge.call) and their data comes from the API as the app's user.
 *   The award host (ApiClient): /api/award/user|me|message, /api/award/task/done?taskId, /api/award/invite?inviteCode
 *       (once per user), /api/award/articles?today, /api/award/articles/share?id, /api/otp/send?phone and
 *       /api/otp/verify?pinId&code (the code sent: peek("otp:<pinId>")), /api/feedback/list|update, /api/app/update
 *       (by the "version" header), /api/user/push?sw, /api/user/config, /api/ad/floating; its pages /award/<page>.
 * The caller is the user whose token comes in AUTH-TOKEN (or Authorization: Bearer <token>).
 * A test takes one path down by setting the system property stub.down to it: the path then answers 500.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {

    /** JVM-wide mark of the running server (a java.util.function.Function, so any class loader can use it). */
    private static final String PEEK_KEY = "stubserver.peek";
    private static StubServer instance;

    private final String baseUrl;

    private StubServer(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Starts the one server of this JVM on 127.0.0.1:${stub.port:-18080}, or returns it when already running. */
    public static synchronized StubServer startDefault() {
        if (instance != null) return instance;
        int port = Integer.getInteger("stub.port", 18080);
        synchronized (System.getProperties()) {
            // Another class loader of this JVM (e.g. another Robolectric sandbox) may have started it already.
            if (System.getProperties().get(PEEK_KEY) == null) {
                Store store = new Store();
                try {
                    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                    http.createContext("/", ex -> handle(store, ex));
                    http.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "stub-server");
                        t.setDaemon(true);
                        return t;
                    }));
                    http.start();
                } catch (IOException e) {
                    throw new IllegalStateException("stub server cannot listen on port " + port + " (another test run holds it: run tests one at a time, e.g. flock /tmp/stub-port.lock mvn test ...)", e);
                }
                Function<String, String> peek = what -> {
                    synchronized (store) {
                        return store.peek(what);
                    }
                };
                System.getProperties().put(PEEK_KEY, peek);
            }
        }
        instance = new StubServer("http://127.0.0.1:" + port + "/");
        return instance;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * For tests, server-side state as JSON: "user:<token>" (coins, vouchers, autoLock, fcmId, adInfo,
     * library, history, bought, readTime), "feedback" or "events". Null when unknown or not started.
     */
    @SuppressWarnings("unchecked")
    public static String peek(String what) {
        Object f = System.getProperties().get(PEEK_KEY);
        return f == null ? null : ((Function<String, String>) f).apply(what);
    }

    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0) System.setProperty("stub.port", args[0]);
        System.out.println("Stub server on " + startDefault().baseUrl());
        new CountDownLatch(1).await();
    }

    private static void handle(Store store, HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            // From the raw target: URI.getPath() would read "//api/..." (a base url ending in '/') as a host.
            String target = ex.getRequestURI().toString().split("[?#]", 2)[0].replaceFirst("^[a-zA-Z]+://[^/]*", "");
            String path = dec(target.replace("+", "%2B")).replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            if (path.equals(System.getProperty("stub.down"))) throw new IllegalStateException(path + " is down");
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                String name = path.substring(5, path.length() - 4);
                int color;
                synchronized (store) {
                    color = store.color(name);
                }
                out = png(name.startsWith("banner-") ? 360 : name.startsWith("avatar-") ? 64 : 90,
                        name.startsWith("banner-") ? 150 : name.startsWith("avatar-") ? 64 : 120, color);
                type = "image/png";
            } else {
                Store.Req r = new Store.Req();
                r.path = path;
                r.post = "POST".equals(ex.getRequestMethod());
                r.host = "http://" + (host == null ? "127.0.0.1" : host) + "/";
                r.token = token(ex);
                r.version = ex.getRequestHeaders().getFirst("version");
                r.device = ex.getRequestHeaders().getFirst("did") != null
                        ? ex.getRequestHeaders().getFirst("did") : ex.getRequestHeaders().getFirst("deviceid");
                String[] parts = ex.getRequestURI().toString().split("#")[0].split("\\?", 2);
                for (String kv : parts.length < 2 ? new String[0] : parts[1].split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) r.q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                }
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                try {
                    JsonElement in = JsonParser.parseString(body);
                    if (in.isJsonObject()) r.in = in.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: treated as an empty body
                }
                JsonElement res;
                String html = null;
                synchronized (store) {
                    res = store.handle(r);
                    if (res == null) html = store.page(r);
                }
                if (html != null) type = "text/html; charset=utf-8";
                if (res == null && html == null) {
                    status = 404;
                    res = Store.o("code", 404, "message", "Not found");
                }
                out = (html != null ? html : res.toString()).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            JsonObject err = Store.o("code", 500, "message", String.valueOf(e));
            out = err.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("AUTH-TOKEN");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if ((t == null || t.isEmpty()) && auth != null && auth.startsWith("Bearer ")) t = auth.substring(7).trim();
        return t == null || t.isEmpty() ? null : t;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A w x h PNG of one colour (8-bit RGB). */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
