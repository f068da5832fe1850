// Stand-in replacement for the Renviren app's backend (ApiService on 7041, ApiService2 on 7045,
// the plain OkHttp calls under api/ and app/), written from the app's own callers and the notes
// on them; no published server code was used.
// This file: the entry point and the HTTP plumbing: both ports serve every route; a leading
// yfkj/, api/ or app/ is stripped; any verb; query, urlencoded form, multipart fields and a JSON
// body merge into one param map; answers are HTTP 200 {status, message, data} (1 ok, 7 unknown
// token, 0 refused); uploads are kept under <files>/ and served at http://host:port/files/...
// (HEAD gives a file's length, a Range request answers 206 with that range)
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {
    /** A route handler: returns the envelope's data (or a Req.Raw), or throws Req.Fail. */
    interface Handler {
        Object run(Req q) throws Exception;
    }

    private static final class Route {
        final Handler h;
        final boolean write;

        Route(Handler h, boolean write) {
            this.h = h;
            this.write = write;
        }
    }

    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final String[] PREFIXES = {"yfkj/", "api/", "app/"};

    final Store db;
    final Views v;
    final File filesDir;
    final String host;
    private int port;
    private int port2;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private ExecutorService pool;
    private boolean tempFiles;
    boolean verbose = Boolean.getBoolean("stub.server.verbose");

    private StubServer(String host, Store db, File filesDir) {
        this.host = host;
        this.db = db;
        this.v = new Views(db);
        this.filesDir = filesDir;
        UserApi.register(this);
        SocialApi.register(this);
        MediaApi.register(this);
        CreationApi.register(this);
    }

    // ---------------------------------------------------------------- public API

    /**
     * Starts the server on host (use 127.0.0.1), port (ApiService; 0 picks a free one) and port2
     * (ApiService2; 0 picks a free one, negative or equal to port serves only port). With a data
     * dir the state lives in DIR/state.json (copied from the seed on first start) and uploads in
     * DIR/files; without one the seed is read from the class path (/seed.json) or
     * stubs/server/seed.json and nothing is written back.
     */
    public static StubServer start(String host, int port, int port2, File dataDir) {
        try {
            Store store;
            File files;
            if (dataDir != null) {
                if (!dataDir.isDirectory() && !dataDir.mkdirs()) throw new IOException("cannot create " + dataDir);
                File state = new File(dataDir, "state.json");
                if (!state.isFile()) {
                    try (InputStream in = openSeed()) {
                        Files.copy(in, state.toPath());
                    }
                }
                try (Reader r = new InputStreamReader(new FileInputStream(state), StandardCharsets.UTF_8)) {
                    store = Store.load(r);
                }
                store.stateFile = state;
                files = new File(dataDir, "files");
            } else {
                try (Reader r = new InputStreamReader(openSeed(), StandardCharsets.UTF_8)) {
                    store = Store.load(r);
                }
                files = Files.createTempDirectory("stub-server-files").toFile();
            }
            if (!files.isDirectory() && !files.mkdirs()) throw new IOException("cannot create " + files);
            StubServer s = new StubServer(host == null ? "127.0.0.1" : host, store, files);
            s.tempFiles = dataDir == null;
            s.listen(port, port2);
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        if (pool != null) pool.shutdownNow();
        synchronized (db) {
            db.save();
        }
        if (tempFiles) deleteTree(filesDir);
    }

    private static void deleteTree(File f) {
        File[] kids = f.listFiles();
        if (kids != null) for (File k : kids) deleteTree(k);
        if (!f.delete()) f.deleteOnExit();
    }

    /** The last code sent by sendMessage to this phone (any running instance), or null. */
    public static String lastSmsCode(String phone) {
        return phone == null ? null : SMS.get(phone.trim());
    }

    public int port() {
        return port;
    }

    public int port2() {
        return port2;
    }

    /** http://host:port/ of ApiService (and of api/..., app/... and /files/...). */
    public String baseUrl() {
        return "http://" + host + ":" + port + "/";
    }

    /** http://host:port2/ of ApiService2. */
    public String loginBaseUrl() {
        return "http://" + host + ":" + port2 + "/";
    }

    public static void main(String[] args) {
        String host = "127.0.0.1";
        int port = 7041;
        int port2 = 7045;
        File data = null;
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            String val = i + 1 < args.length ? args[i + 1] : null;
            switch (a) {
                case "--host": host = val; i++; break;
                case "--port": port = Integer.parseInt(val); i++; break;
                case "--port2": port2 = Integer.parseInt(val); i++; break;
                case "--data": data = new File(val); i++; break;
                case "--verbose": System.setProperty("stub.server.verbose", "true"); break;
                default:
                    System.err.println("usage: StubServer [--host 127.0.0.1] [--port 7041] [--port2 7045] [--data DIR] [--verbose]");
                    System.exit(2);
            }
        }
        StubServer s = start(host, port, port2, data);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("[stub-server] listening on " + s.baseUrl() + " and " + s.loginBaseUrl()
                + (data != null ? " state " + new File(data, "state.json") : " (seed only, not saved)"));
    }

    // ---------------------------------------------------------------- routing

    void read(String path, Handler h) {
        routes.put(path, new Route(h, false));
    }

    void write(String path, Handler h) {
        routes.put(path, new Route(h, true));
    }

    static String route(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        boolean again = true;
        while (again) {
            again = false;
            for (String pre : PREFIXES) {
                if (p.startsWith(pre)) {
                    p = p.substring(pre.length());
                    again = true;
                }
            }
        }
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void listen(int port, int port2) throws IOException {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        HttpServer a = HttpServer.create(new InetSocketAddress(host, port), 64);
        a.createContext("/", this::handle);
        a.setExecutor(pool);
        a.start();
        servers.add(a);
        this.port = a.getAddress().getPort();
        if (port2 >= 0 && port2 != this.port) {
            HttpServer b = HttpServer.create(new InetSocketAddress(host, port2), 64);
            b.createContext("/", this::handle);
            b.setExecutor(pool);
            b.start();
            servers.add(b);
            this.port2 = b.getAddress().getPort();
        } else {
            this.port2 = this.port;
        }
    }

    private void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            Req q = new Req(route(path));
            q.db = db;
            ex.getRequestHeaders().forEach((k, vals) -> q.headers.put(k, vals.isEmpty() ? "" : vals.get(0)));
            parseForm(ex.getRequestURI().getRawQuery(), q.p);
            byte[] body = readAll(ex.getRequestBody());
            parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body, q);
            JsonObject out;
            Route r = routes.get(q.route);
            if (r == null) {
                System.out.println("[stub-server] no route for " + ex.getRequestMethod() + " " + path);
                out = envelope(0, "no such path: " + path, null);
            } else {
                out = run(r, q);
            }
            if (verbose) System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " " + q.p + " -> " + out.get("status"));
            send(ex, 200, "application/json; charset=utf-8", Store.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.out.println("[stub-server] error on " + path + ": " + e);
            e.printStackTrace(System.out);
            try {
                send(ex, 200, "application/json; charset=utf-8",
                        Store.GSON.toJson(envelope(0, "server error: " + e, null)).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // client went away
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject run(Route r, Req q) throws Exception {
        synchronized (db) {
            try {
                Object data = r.h.run(q);
                if (r.write) db.save();
                if (data instanceof Req.Raw) {
                    JsonObject raw = ((Req.Raw) data).body.deepCopy();
                    absolutize(raw);
                    return raw;
                }
                return envelope(1, "成功", data);
            } catch (Req.Fail f) {
                return envelope(f.status, f.getMessage(), null);
            }
        }
    }

    private JsonObject envelope(int status, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) {
            // A copy, so that rewriting URLs never touches rows or config still held by the store.
            JsonElement d = (data instanceof JsonElement ? (JsonElement) data : Store.json(data)).deepCopy();
            o.add("data", d);
            absolutize(o);
        }
        return o;
    }

    /** Rewrites every "/files/..." string into an absolute URL on this server. */
    private void absolutize(JsonElement e) {
        String base = "http://" + host + ":" + port;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement x = m.getValue();
                if (isLocal(x)) m.setValue(new JsonPrimitive(base + x.getAsString()));
                else absolutize(x);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isLocal(a.get(i))) a.set(i, new JsonPrimitive(base + a.get(i).getAsString()));
                else absolutize(a.get(i));
            }
        }
    }

    private static boolean isLocal(JsonElement x) {
        return x.isJsonPrimitive() && x.getAsJsonPrimitive().isString() && x.getAsString().startsWith("/files/");
    }

    /** An incoming URL that points at our /files/ becomes relative again, so it survives a port change. */
    static String local(String url) {
        if (url == null) return null;
        int i = url.indexOf("/files/");
        if (i > 0 && url.startsWith("http") && url.indexOf('/', url.indexOf("//") + 2) == i) return url.substring(i);
        return url;
    }

    // ---------------------------------------------------------------- params

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String val = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(k, val);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseBody(String contentType, byte[] body, Req q) {
        if (body.length == 0) return;
        String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (ct.startsWith("multipart/")) {
            parseMultipart(contentType, body, q);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.contains("json") || text.startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                        JsonElement x = m.getValue();
                        if (x.isJsonNull()) continue;
                        q.p.put(m.getKey(), x.isJsonPrimitive() ? x.getAsString() : x.toString());
                    }
                    return;
                }
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        }
        if (text.contains("=")) parseForm(text, q.p);
    }

    private static void parseMultipart(String contentType, byte[] body, Req q) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd >= 0 && headEnd <= end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                addPart(head, data, q);
            }
            pos = next;
        }
    }

    private static void addPart(String head, byte[] data, Req q) {
        String name = null;
        String filename = null;
        String type = null;
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attr(line, "name");
                filename = attr(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(13).trim();
            }
        }
        if (name == null) return;
        String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
        boolean isFile = filename != null || !(t.isEmpty() || t.startsWith("text/") || t.contains("json") || t.contains("urlencoded"));
        if (isFile) q.files.add(new Req.Upload(name, filename == null ? name : filename, type, data));
        else q.p.put(name, new String(data, StandardCharsets.UTF_8));
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') return i + 2;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static InputStream openSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in != null) return in;
        for (String p : new String[]{"stubs/server/seed.json", "seed.json", "../stubs/server/seed.json"}) {
            File f = new File(p);
            if (f.isFile()) return new FileInputStream(f);
        }
        throw new IOException("seed.json not found on the class path or in stubs/server/");
    }

    // ---------------------------------------------------------------- files

    /** Keeps an upload under files/u/ and returns its server path ("/files/u/..."). */
    String saveUpload(Req.Upload u) {
        String ext = "";
        String fn = u.filename == null ? "" : u.filename;
        int dot = fn.lastIndexOf('.');
        if (dot >= 0 && fn.length() - dot <= 6) ext = fn.substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "");
        if (ext.isEmpty() && u.contentType != null) {
            String t = u.contentType.toLowerCase(Locale.ROOT);
            ext = t.contains("png") ? ".png" : t.contains("jpeg") || t.contains("jpg") ? ".jpg" : t.contains("gif") ? ".gif"
                    : t.contains("mp4") ? ".mp4" : t.contains("audio") ? ".mp3" : ".bin";
        }
        String name = UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
        File dir = new File(filesDir, "u");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            Files.write(new File(dir, name).toPath(), u.data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "/files/u/" + name;
    }

    /** Deletes an uploaded file given its URL; false when it is not one of ours. */
    boolean deleteUpload(String url) {
        String p = local(url);
        if (p == null || !p.startsWith("/files/u/") || p.contains("..")) return false;
        return new File(filesDir, p.substring("/files/".length())).delete();
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String rel = path.substring("/files/".length());
        if (rel.contains("..")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = served(rel);
        if (body != null) {
            sendFile(ex, new File(filesDir, rel).isFile() ? mime(rel) : "image/png", body);
        } else if (rel.startsWith("seed/") && rel.endsWith(".apk")) {
            // the seed update package (version.updateUrl): not shipped, a few bytes stand for it
            sendFile(ex, "application/vnd.android.package-archive", ("stand-in " + rel).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A file's bytes as download libraries expect them: a Range "bytes=a-" or "bytes=a-b" answers 206 with
     *  that range, and HEAD the length (set by hand: the JDK server drops a length given for HEAD). */
    private static void sendFile(HttpExchange ex, String type, byte[] body) throws IOException {
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range.trim());
        if (m.matches() && Long.parseLong(m.group(1)) < body.length) {
            int from = (int) Long.parseLong(m.group(1));
            int to = m.group(2).isEmpty() ? body.length - 1 : (int) Math.min(body.length - 1, Long.parseLong(m.group(2)));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            body = java.util.Arrays.copyOfRange(body, from, to + 1);
            code = 206;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
        } else {
            send(ex, code, type, body);
        }
    }

    /** A file under /files/ as served: the stored file, or a seed picture drawn on request; null when neither. */
    byte[] served(String rel) throws IOException {
        File f = new File(filesDir, rel);
        if (f.isFile()) return Files.readAllBytes(f.toPath());
        String type = mime(rel);
        return rel.startsWith("seed/") && (type.equals("image/png") || type.equals("image/jpeg")) ? placeholder(rel) : null;
    }

    private static String mime(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /**
     * Seed pictures are not shipped: a seed path such as /files/seed/cover_300x400.png is drawn on
     * request as a plain PNG (size from the _WxH suffix, colour from the name).
     */
    static byte[] placeholder(String name) {
        int w = 400;
        int h = 400;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("_(\\d+)x(\\d+)\\.").matcher(name);
        if (m.find()) {
            w = Math.max(1, Math.min(2000, Integer.parseInt(m.group(1))));
            h = Math.max(1, Math.min(2000, Integer.parseInt(m.group(2))));
        }
        int hash = name.hashCode();
        int r = 80 + (hash & 0x7f), g = 80 + ((hash >> 8) & 0x7f), b = 80 + ((hash >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean band = Math.abs(x * h / Math.max(1, w) - y) < Math.max(2, h / 12);
                raw.write(band ? Math.min(255, r + 60) : r);
                raw.write(band ? Math.min(255, g + 60) : g);
                raw.write(band ? Math.min(255, b + 60) : b);
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw.toByteArray());
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        def.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {(byte) (w >>> 24), (byte) (w >>> 16), (byte) (w >>> 8), (byte) w,
                (byte) (h >>> 24), (byte) (h >>> 16), (byte) (h >>> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }

    // ---------------------------------------------------------------- SMS

    /** Makes, logs and keeps a 4-digit code for a phone (LoginPhoneFragment.isValidCode takes 4 digits). */
    String newSmsCode(String phone) {
        String code = String.format("%04d", new java.security.SecureRandom().nextInt(10_000));
        SMS.put(phone.trim(), code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return code;
    }
}
