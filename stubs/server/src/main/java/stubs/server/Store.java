// Stand-in replacement for the Renviren app's backend, written from the app's own callers
// (app.net.result.ApiService/ApiService2, the plain OkHttp calls) and the notes on them.
// This file: the in-memory store. Every top-level array of objects in seed.json / state.json is a
// table of JsonObjects (entities and relations alike); every other top-level value is config.
// Ids come from per-table counters; save() writes the whole state back as JSON.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final JsonObject config = new JsonObject();
    private final Map<String, Long> seq = new HashMap<>();
    File stateFile;

    static Store load(Reader reader) {
        JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
        Store s = new Store();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonArray() && isObjectArray(v.getAsJsonArray())) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement r : v.getAsJsonArray()) rows.add(r.getAsJsonObject());
                s.tables.put(e.getKey(), rows);
            } else {
                s.config.add(e.getKey(), v);
            }
        }
        return s;
    }

    private static boolean isObjectArray(JsonArray a) {
        if (a.size() == 0) return true;
        for (JsonElement e : a) if (!e.isJsonObject()) return false;
        return true;
    }

    JsonObject toJson() {
        JsonObject root = new JsonObject();
        for (Map.Entry<String, List<JsonObject>> e : tables.entrySet()) {
            JsonArray a = new JsonArray();
            e.getValue().forEach(a::add);
            root.add(e.getKey(), a);
        }
        for (Map.Entry<String, JsonElement> e : config.entrySet()) root.add(e.getKey(), e.getValue());
        return root;
    }

    void save() {
        if (stateFile == null) return;
        try {
            File tmp = new File(stateFile.getPath() + ".tmp");
            try (Writer w = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
                new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(toJson(), w);
            }
            Files.move(tmp.toPath(), stateFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.err.println("[stub-server] could not save state: " + e);
        }
    }

    // ---- tables ----

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    long nextId(String table) {
        long cur = seq.computeIfAbsent(table, k -> {
            long max = 0;
            for (JsonObject o : t(k)) max = Math.max(max, l(o, "id"));
            return max;
        });
        seq.put(table, cur + 1);
        return cur + 1;
    }

    /** Adds a row, giving it the next id when it has none. */
    JsonObject add(String table, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId(table));
        t(table).add(o);
        return o;
    }

    JsonObject byId(String table, long id) {
        for (JsonObject o : t(table)) if (l(o, "id") == id) return o;
        return null;
    }

    /** Rows whose fields equal the given key/value pairs (numbers compare as numbers). */
    List<JsonObject> where(String table, Object... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (matches(o, kv)) out.add(o);
        return out;
    }

    List<JsonObject> filter(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject first(String table, Object... kv) {
        for (JsonObject o : t(table)) if (matches(o, kv)) return o;
        return null;
    }

    boolean has(String table, Object... kv) {
        return first(table, kv) != null;
    }

    int count(String table, Object... kv) {
        int n = 0;
        for (JsonObject o : t(table)) if (matches(o, kv)) n++;
        return n;
    }

    int removeWhere(String table, Object... kv) {
        List<JsonObject> rows = t(table);
        int before = rows.size();
        rows.removeIf(o -> matches(o, kv));
        return before - rows.size();
    }

    void remove(String table, JsonObject o) {
        t(table).remove(o);
    }

    static boolean matches(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            JsonElement e = o.get(k);
            if (v == null) {
                if (e != null && !e.isJsonNull()) return false;
            } else if (e == null || e.isJsonNull()) {
                return false;
            } else if (v instanceof Number) {
                if (l(o, k) != ((Number) v).longValue()) return false;
            } else if (v instanceof Boolean) {
                if (b(o, k) != (Boolean) v) return false;
            } else if (!e.isJsonPrimitive() || !e.getAsString().equals(v.toString())) {
                return false;
            }
        }
        return true;
    }

    // ---- field helpers ----

    static long l(JsonObject o, String k) {
        if (o == null) return 0;
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) return p.getAsLong();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        try {
            return (long) Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static double d(JsonObject o, String k) {
        if (o == null) return 0;
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String s(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    static boolean b(JsonObject o, String k) {
        if (o == null) return false;
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsInt() != 0;
        return "true".equalsIgnoreCase(p.getAsString()) || "1".equals(p.getAsString());
    }

    static List<Long> ids(JsonObject o, String k) {
        List<Long> out = new ArrayList<>();
        if (o == null || !o.has(k) || !o.get(k).isJsonArray()) return out;
        for (JsonElement e : o.getAsJsonArray(k)) {
            try {
                out.add(e.getAsLong());
            } catch (RuntimeException ignored) {
                // not a number
            }
        }
        return out;
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    /** Builds an object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        o.add(k, json(v));
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), json(e.getValue()));
            return o;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(Collection<?> items) {
        return json(items).getAsJsonArray();
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** A top-level array, whether it loaded as a table (objects) or as config (strings). */
    JsonArray cfgArray(String k) {
        if (tables.containsKey(k)) return arr(tables.get(k));
        JsonElement e = config.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject cfgObject(String k) {
        JsonElement e = config.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
