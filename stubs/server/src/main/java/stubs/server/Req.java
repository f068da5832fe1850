// Stand-in replacement for the Renviren app's backend, written from the app's own callers.
// This file: one request as the handlers see it: the merged param map (query, urlencoded form,
// multipart fields, JSON body), uploaded files, headers, and the caller (token -> user).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    /** An uploaded multipart file. */
    static final class Upload {
        final String field;
        final String filename;
        final String contentType;
        final byte[] data;

        Upload(String field, String filename, String contentType, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** Answered instead of the envelope when a handler throws it. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    /** A handler result sent as is, without the envelope (ApiService2.loginUser). */
    static final class Raw {
        final JsonObject body;

        Raw(JsonObject body) {
            this.body = body;
        }
    }

    static final Pattern NUM = Pattern.compile("-?\\d+");

    final String route;
    final Map<String, String> p = new LinkedHashMap<>();
    final List<Upload> files = new ArrayList<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    Store db;

    Req(String route) {
        this.route = route;
    }

    boolean has(String k) {
        String v = p.get(k);
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    String s(String k) {
        return has(k) ? p.get(k) : null;
    }

    String s(String k, String def) {
        return has(k) ? p.get(k) : def;
    }

    /** First present key among several (aliases). */
    String any(String... keys) {
        for (String k : keys) if (has(k)) return p.get(k);
        return null;
    }

    long l(String k, long def) {
        String v = s(k);
        if (v == null) return def;
        v = v.trim();
        if ("true".equalsIgnoreCase(v)) return 1;
        if ("false".equalsIgnoreCase(v)) return 0;
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            Matcher m = NUM.matcher(v);
            return m.find() ? Long.parseLong(m.group()) : def;
        }
    }

    int i(String k, int def) {
        return (int) l(k, def);
    }

    /** A list of numbers from "1,2,3", "[1, 2]" or a JSON array. */
    List<Long> ids(String k) {
        List<Long> out = new ArrayList<>();
        String v = s(k);
        if (v == null) return out;
        Matcher m = NUM.matcher(v);
        while (m.find()) out.add(Long.parseLong(m.group()));
        return out;
    }

    int pageNum() {
        return Math.max(1, i("pageNum", 1));
    }

    int pageSize(int def) {
        int n = i("pageSize", def);
        return n <= 0 ? def : n;
    }

    String header(String k) {
        for (Map.Entry<String, String> e : headers.entrySet()) if (e.getKey().equalsIgnoreCase(k)) return e.getValue();
        return null;
    }

    Upload file(String... fields) {
        for (String f : fields) for (Upload u : files) if (u.field.equals(f)) return u;
        return null;
    }

    String token() {
        String t = header("token");
        return t == null || t.isEmpty() || "null".equals(t) ? null : t;
    }

    /** The user the token header belongs to, or null. */
    JsonObject tokenUser() {
        String t = token();
        if (t == null) return null;
        JsonObject sess = db.first("sessions", "token", t);
        return sess == null ? null : db.byId("users", Store.l(sess, "userId"));
    }

    /** The signed-in caller; status 7 when the token is missing or unknown. */
    JsonObject me() {
        JsonObject u = tokenUser();
        if (u == null) throw new Fail(7, "登录已失效，请重新登录");
        return u;
    }

    long meId() {
        return Store.l(me(), "id");
    }

    /**
     * Who is looking, for flags on reads: the token's user; else the userId header; else the
     * given param keys (currentUserId and the like). 0 when nobody.
     */
    long viewer(String... paramKeys) {
        JsonObject u = tokenUser();
        if (u != null) return Store.l(u, "id");
        String h = header("userId");
        if (h != null) {
            try {
                long id = Long.parseLong(h.trim());
                if (id > 0 && db.byId("users", id) != null) return id;
            } catch (NumberFormatException ignored) {
                // not a number
            }
        }
        for (String k : paramKeys) {
            long id = l(k, 0);
            if (id > 0 && db.byId("users", id) != null) return id;
        }
        return 0;
    }

    /** The user a read is about: the given param, else the viewer. */
    long subject(String key) {
        long id = l(key, 0);
        return id > 0 ? id : viewer();
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }
}
