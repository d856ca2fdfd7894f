/*
 * Part of the server stand-in (see StubServer). The records, loaded once from the data file(s) and kept in
 * memory; operations that save change them here (the files are never written back).
 *
 * Data file layout (stubs/server/data.json, plus any stubs/server/data/*.json next to it, merged in name order):
 *   "settings":    { name: value }                 plain settings (sms_code, page_size ...)
 *   "collections": { name: [ record, ... ] }      the records; a record is a JSON object, its key is "id"
 *   "ops":         { operate: spec }               data-driven operations, see Engine
 *   "modules":     [ "server.SomeOps", ... ]       classes with a static register(Ops) method (custom handlers)
 * A later file adds records to the same collection, adds or replaces ops and settings.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Store {

    private final JsonObject settings = new JsonObject();
    private final JsonObject collections = new JsonObject();
    private final JsonObject ops = new JsonObject();
    private final List<String> modules = new ArrayList<String>();
    private final List<File> sources = new ArrayList<File>();
    private JsonObject loadedSettings;
    private JsonObject loadedCollections;

    /** The data file: system property stub.data, else stubs/server/data.json under the working directory. */
    public static File defaultDataFile() {
        String p = System.getProperty("stub.data");
        if (p != null && !p.trim().isEmpty()) {
            return new File(p.trim());
        }
        return new File("stubs/server/data.json");
    }

    public static Store load(File dataFile) throws IOException {
        if (!dataFile.isFile()) {
            throw new IOException("server stand-in: no data file " + dataFile.getAbsolutePath()
                    + " (run from the repo root or set -Dstub.data=<path>)");
        }
        Store s = new Store();
        s.merge(dataFile);
        File dir = new File(dataFile.getAbsoluteFile().getParentFile(), "data");
        File[] extra = dir.listFiles();
        if (extra != null) {
            Arrays.sort(extra);
            for (File f : extra) {
                if (f.isFile() && f.getName().endsWith(".json")) {
                    s.merge(f);
                }
            }
        }
        s.loadedSettings = s.settings.deepCopy();
        s.loadedCollections = s.collections.deepCopy();
        return s;
    }

    /** Puts the settings and records back as they were loaded, so that each test starts from the same data. */
    public synchronized void reset() {
        replace(settings, loadedSettings);
        replace(collections, loadedCollections);
    }

    private static void replace(JsonObject target, JsonObject loaded) {
        for (String key : new ArrayList<String>(target.keySet())) {
            target.remove(key);
        }
        for (Map.Entry<String, JsonElement> e : loaded.deepCopy().entrySet()) {
            target.add(e.getKey(), e.getValue());
        }
    }

    private void merge(File f) throws IOException {
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        JsonObject root;
        try {
            root = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("bad data file " + f + ": " + e.getMessage(), e);
        }
        sources.add(f);
        if (root.has("settings")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("settings").entrySet()) {
                settings.add(e.getKey(), e.getValue());
            }
        }
        if (root.has("collections")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("collections").entrySet()) {
                JsonArray target = collection(e.getKey());
                for (JsonElement r : e.getValue().getAsJsonArray()) {
                    target.add(r);
                }
            }
        }
        if (root.has("ops")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("ops").entrySet()) {
                ops.add(e.getKey(), e.getValue());
            }
        }
        if (root.has("modules")) {
            for (JsonElement m : root.getAsJsonArray("modules")) {
                modules.add(m.getAsString());
            }
        }
    }

    public List<File> sources() {
        return sources;
    }

    List<String> modules() {
        return modules;
    }

    synchronized JsonObject opSpec(String operate) {
        JsonElement e = ops.get(operate);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    synchronized boolean hasOp(String operate) {
        return ops.has(operate);
    }

    public synchronized String setting(String name, String fallback) {
        JsonElement e = settings.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    public int settingInt(String name, int fallback) {
        try {
            return Integer.parseInt(setting(name, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public synchronized JsonElement settingJson(String name) {
        return settings.get(name);
    }

    /** The live array of a collection (created empty when missing). Callers that change it hold the store's lock. */
    public synchronized JsonArray collection(String name) {
        JsonElement e = collections.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            collections.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** Records whose fields equal the given values (compared as text); a null value matches anything. */
    public synchronized List<JsonObject> find(String collection, Map<String, String> match) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : collection(collection)) {
            if (e.isJsonObject() && matches(e.getAsJsonObject(), match)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public synchronized JsonObject first(String collection, Map<String, String> match) {
        for (JsonElement e : collection(collection)) {
            if (e.isJsonObject() && matches(e.getAsJsonObject(), match)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized JsonObject byId(String collection, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : collection(collection)) {
            if (e.isJsonObject() && id.equals(text(e.getAsJsonObject().get("id")))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds the record; gives it the next free numeric id when it has none. Returns the record. */
    public synchronized JsonObject insert(String collection, JsonObject record) {
        if (!record.has("id") || text(record.get("id")).isEmpty()) {
            record.add("id", idValue(collection, nextId(collection)));
        }
        collection(collection).add(record);
        return record;
    }

    /** Removes the matching records; returns how many. */
    public synchronized int delete(String collection, Map<String, String> match) {
        int n = 0;
        for (Iterator<JsonElement> it = collection(collection).iterator(); it.hasNext(); ) {
            JsonElement e = it.next();
            if (e.isJsonObject() && matches(e.getAsJsonObject(), match)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** One more than the largest numeric id in the collection (at least 1). */
    public synchronized long nextId(String collection) {
        long max = 0;
        for (JsonElement e : collection(collection)) {
            if (e.isJsonObject()) {
                try {
                    max = Math.max(max, Long.parseLong(text(e.getAsJsonObject().get("id"))));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers don't take part
                }
            }
        }
        return max + 1;
    }

    /** A new id in the same form (number or text) that the collection's first record uses. */
    private JsonElement idValue(String collection, long id) {
        JsonArray a = collection(collection);
        if (a.size() > 0 && a.get(0).isJsonObject()) {
            JsonElement first = a.get(0).getAsJsonObject().get("id");
            if (first != null && first.isJsonPrimitive() && first.getAsJsonPrimitive().isNumber()) {
                return new JsonPrimitive(id);
            }
        }
        return new JsonPrimitive(String.valueOf(id));
    }

    /** A match from field/value pairs: match("userid", id, "status", "1"). */
    static Map<String, String> match(String... kv) {
        Map<String, String> out = new java.util.LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            out.put(kv[i], kv[i + 1]);
        }
        return out;
    }

    static boolean matches(JsonObject record, Map<String, String> match) {
        if (match == null) {
            return true;
        }
        for (Map.Entry<String, String> m : match.entrySet()) {
            if (m.getValue() == null) {
                continue;
            }
            String k = m.getKey();
            if (k.endsWith("~")) {
                // "a|b~": the value is a part of field a or of field b (letters in any case)
                boolean any = false;
                for (String f : k.substring(0, k.length() - 1).split("\\|")) {
                    any |= text(record.get(f)).toLowerCase().contains(m.getValue().toLowerCase());
                }
                if (!any) {
                    return false;
                }
            } else if (k.endsWith(">=") || k.endsWith("<=")) {
                // "f>=" / "f<=": the field is a number at least / at most the value
                try {
                    double r = Double.parseDouble(text(record.get(k.substring(0, k.length() - 2))));
                    double v = Double.parseDouble(m.getValue());
                    if (k.endsWith(">=") ? r < v : r > v) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    return false;
                }
            } else if (!sameText(text(record.get(k)), m.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** Equal as text, or as numbers ("1" and "1.0"). */
    static boolean sameText(String a, String b) {
        if (a.equals(b)) {
            return true;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A value as plain text: strings as they are, numbers without a needless ".0", null as "". */
    public static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                    return String.valueOf((long) d);
                }
                return p.getAsString();
            }
            return p.getAsString();
        }
        return e.toString();
    }
}
