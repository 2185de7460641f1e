// Stand-in server for the app's back ends: answers, on loopback, every path the app sends to its
// fixed hosts (the app rewrites scheme, host and port to it when the system property ecity.server
// is set, and keeps the path). Run alone with main(), or in process with start().
package ecityserver;

import com.briverex.hrb.ecity.utils.SM4HuTool;
import com.briverex.hrb.ecity.utils.SM4Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * One HTTP handler that dispatches by path. Endpoints are registered in {@link Endpoints} by kind:
 * <ul>
 * <li>{@link #app}: the app API's sign-flow. Form field {@code sign} = JSON whose {@code verify}
 * (SM4Util) must decrypt to a time within {@link #WINDOW_MS} of now, whose {@code ei} (SM4Util of
 * 2 random chars + a time from /app/getTime) must be recent too, and whose SM4Util ciphertext is
 * the {@code signature} header. Reply {@code {code:200,msg,data}}; a refused call gets code 401.</li>
 * <li>{@link #gateway}: the user gateway. Header {@code Authorization} = a token from
 * /bjca/V2/getToken; body and reply are JSON encrypted with SM4HuTool.</li>
 * <li>{@link #json}: plain JSON body and plain JSON envelope.</li>
 * <li>{@link #plain}: plain JSON body; the handler's object is the whole reply (no envelope).</li>
 * <li>{@link #files}: bytes under a path prefix (placeholder images, the update file).</li>
 * </ul>
 * Data files are read from {@code stubs/server/data} (or the system property ecity.server.data).
 */
public class EcityServer {
    public static final int DEFAULT_PORT = 8970;
    static final long WINDOW_MS = 5 * 60 * 1000L;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** An endpoint: returns the reply's {@code data} (anything Gson can write) or throws {@link Refused}. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Bytes for a path under a prefix; null when there is no such file. */
    public interface FileHandler {
        byte[] handle(String rest) throws Exception;
    }

    /** A refused call: its code and msg go into the envelope. */
    public static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private enum Kind {APP, GATEWAY, JSON, PLAIN}

    private final Map<String, Kind> kinds = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, FileHandler> fileHandlers = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    final Path dataDir;
    final Store store;

    private EcityServer(String host, int port) throws IOException {
        dataDir = Paths.get(System.getProperty("ecity.server.data", "stubs/server/data")).toAbsolutePath();
        store = new Store(data("users.json").getAsJsonArray());
        Endpoints.register(this);
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts on a free loopback port (for the tests and the launcher); see {@link #url()}. */
    public static EcityServer start() throws IOException {
        return new EcityServer("127.0.0.1", 0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        EcityServer server = new EcityServer("127.0.0.1", port);
        System.out.println("Stand-in server: " + server.url() + "  (data " + server.dataDir + ")");
        Thread.currentThread().join();
    }

    /** Base URL, e.g. http://127.0.0.1:8970: the value for the system property ecity.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public void app(String path, Handler handler) {
        kinds.put(path, Kind.APP);
        handlers.put(path, handler);
    }

    public void gateway(String path, Handler handler) {
        kinds.put(path, Kind.GATEWAY);
        handlers.put(path, handler);
    }

    public void json(String path, Handler handler) {
        kinds.put(path, Kind.JSON);
        handlers.put(path, handler);
    }

    public void plain(String path, Handler handler) {
        kinds.put(path, Kind.PLAIN);
        handlers.put(path, handler);
    }

    public void files(String prefix, FileHandler handler) {
        fileHandlers.put(prefix, handler);
    }

    /** A data file parsed as JSON (read on each call, so edits apply while the server runs). */
    public JsonElement data(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataDir.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /** The bytes of a data file, or null when it does not exist. */
    public byte[] dataBytes(String name) throws IOException {
        Path file = dataDir.resolve(name).normalize();
        return file.startsWith(dataDir) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    // ------------------------------------------------------------------ dispatch

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Kind kind = kinds.get(path);
            if (kind != null) {
                Req req = new Req(ex);
                String reply = kind == Kind.APP ? app(req) : kind == Kind.GATEWAY ? gateway(req) : json(req);
                log(ex, reply.length() + " chars");
                send(ex, 200, kind == Kind.GATEWAY ? "text/plain" : "application/json", reply.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String prefix = "";
            for (String p : fileHandlers.keySet()) {
                if (path.startsWith(p) && p.length() > prefix.length()) prefix = p;
            }
            byte[] bytes = prefix.isEmpty() ? null : fileHandlers.get(prefix).handle(path.substring(prefix.length()));
            if (bytes != null) {
                log(ex, bytes.length + " bytes");
                send(ex, 200, contentType(path), bytes);
                return;
            }
            log(ex, "not found");
            send(ex, 404, "application/json", envelope(404, "接口不存在：" + path, null).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log(ex, "error " + e);
            send(ex, 500, "application/json", envelope(500, "服务器内部错误", null).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String app(Req req) throws Exception {
        try {
            String sign = req.param("sign");
            if (sign.isEmpty() || !sign.equals(SM4Util.decryptEcb(req.header("signature")))) {
                throw new Refused(401, "签名校验失败");
            }
            req.json = JsonParser.parseString(sign).getAsJsonObject();
            if (!recent(SM4Util.decryptEcb(req.field("verify")))) throw new Refused(401, "请求已过期，请校准时间");
            if (!"/app/getTime".equals(req.path)) {
                String ei = SM4Util.decryptEcb(req.field("ei"));
                if (ei == null || ei.length() < 3 || !recent(ei.substring(2))) throw new Refused(401, "签名校验失败");
            }
            return envelope(200, "操作成功", handlers.get(req.path).handle(req));
        } catch (Refused r) {
            return envelope(r.code, r.getMessage(), null);
        }
    }

    private String gateway(Req req) throws Exception {
        String reply;
        try {
            if (!store.validToken(req.header("authorization"))) throw new Refused(401, "令牌无效或已过期");
            String plain = SM4HuTool.decrypt(req.bodyText());
            if (plain == null) throw new Refused(400, "请求数据解密失败");
            req.json = JsonParser.parseString(plain).getAsJsonObject();
            reply = envelope(200, "操作成功", handlers.get(req.path).handle(req));
        } catch (Refused r) {
            reply = envelope(r.code, r.getMessage(), null);
        }
        return SM4HuTool.encrypt(reply);
    }

    private String json(Req req) throws Exception {
        try {
            String text = req.bodyText().trim();
            if (!text.isEmpty()) req.json = JsonParser.parseString(text).getAsJsonObject();
            Object reply = handlers.get(req.path).handle(req);
            return kinds.get(req.path) == Kind.PLAIN ? GSON.toJson(reply) : envelope(200, "操作成功", reply);
        } catch (Refused r) {
            return envelope(r.code, r.getMessage(), null);
        }
    }

    /** A time in ms (as text) within WINDOW_MS of now. */
    private static boolean recent(String millis) {
        try {
            return Math.abs(System.currentTimeMillis() - Long.parseLong(millis.trim())) <= WINDOW_MS;
        } catch (Exception e) {
            return false;
        }
    }

    static String envelope(int code, String msg, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) reply.add("data", GSON.toJsonTree(data));
        return GSON.toJson(reply);
    }

    private static String contentType(String path) {
        String type = java.net.URLConnection.guessContentTypeFromName(path);
        return type != null ? type : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type.startsWith("image/") || type.contains("octet") ? type : type + ";charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void log(HttpExchange ex, String what) {
        System.out.println("[server] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + what);
    }

    /** A plain light-grey PNG, served for every image path the data names. */
    static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) image.setRGB(x, y, 0xDDE3EA);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
