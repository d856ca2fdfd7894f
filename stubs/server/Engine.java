/*
 * Part of the server stand-in (see StubServer). Runs a data-driven operation from its spec in data.json
 * ("ops": { operate: spec }), and evaluates the templates that specs and custom handlers use.
 *
 * Spec keys, applied in this order (all optional):
 *   "switch": "NAME", "cases": {value: spec, "default": spec}   run the spec chosen by parameter NAME
 *   "need_user": true                  fail with "请先登录" when the call names no known user
 *   "fail": "text"                     always answer this failure (info "503", or "info")
 *   "detail": {collection, match, missing}   the first matching record -> $record (missing -> failure)
 *   "insert": {collection, fields?, set?}     add a record: fields (default: the call's own parameters)
 *                                             plus set -> $inserted (fields that evaluate to null are left out)
 *   "update": {collection, match, fields?, set?, upsert?}   change every matching record -> $updated (first)
 *   "delete": {collection, match}             remove the matching records -> $deleted (count)
 *   "list":   {collection, match, sort?, page?, page_base?, page_size?, size_arg?}  -> $list (one page):
 *             page = parameter holding the page number (default "page"), page_base = number of the first page
 *             (default 1; smaller numbers give the first page), size_arg = parameter holding the page size
 *   "reply":  template                 the msg; default: $list, $record, $updated, $inserted, else "操作成功"
 *   "info": "500"                      result code; "empty_info": code when $list is empty (e.g. "501")
 *
 * Templates: any JSON; strings and one-key objects are evaluated:
 *   "$arg.NAME"  a parameter        "$uid" the caller's user id     "$user" / "$user.FIELD" the caller's record
 *   "$server" this server's base URL (images: "${server}img/NAME.png")
 *   "$setting.NAME"  "$now" (unix seconds)  "$nowms"  "$date" (yyyy-MM-dd HH:mm:ss)  "$random6"  "$random18"
 *   "$record" "$inserted" "$updated" "$list" "$deleted" (and ".FIELD" after the first four)
 *   "text ${arg.NAME} text"  inline substitution;  "$$x" is the literal "$x"
 *   {"$count": {collection, match}}  {"$list": {collection, match, sort, limit}}  {"$first": {collection, match}}
 *   {"$sum": {collection, match, field}}   {"$base": template, key: template ...} = copy of base plus keys
 *   {"$int": template}  {"$str": template}  {"$num": template}   convert
 * A match is {field: template}; a template that gives null or "" matches anything. Keys may end in "~" (the value
 * is a part of the field, any case; "a|b~" of field a or b), ">=" or "<=" (the field is a number at least/at most it).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Engine {

    private static final Random RANDOM = new Random();

    private Engine() {
    }

    /** Runs a data-driven operation. */
    public static Reply run(Call c, JsonObject spec) {
        Map<String, JsonElement> bound = new HashMap<String, JsonElement>();
        if (spec.has("switch")) {
            String v = c.arg(str(spec.get("switch"), ""));
            JsonObject cases = spec.getAsJsonObject("cases");
            JsonElement sub = v != null && cases.has(v) ? cases.get(v) : cases.get("default");
            if (sub == null || !sub.isJsonObject()) {
                return Reply.fail("不支持的" + str(spec.get("switch"), "") + ": " + v);
            }
            return run(c, sub.getAsJsonObject());
        }
        if (bool(spec.get("need_user")) && c.user() == null) {
            return Reply.fail("请先登录");
        }
        if (spec.has("fail")) {
            return Reply.fail(str(spec.get("info"), Reply.FAILED), text(eval(c, spec.get("fail"), bound)));
        }
        synchronized (c.store) {
            if (spec.has("detail")) {
                JsonObject d = spec.getAsJsonObject("detail");
                JsonObject r = c.store.first(str(d.get("collection"), ""), match(c, d.get("match"), bound));
                if (r == null) {
                    return Reply.fail(str(d.get("missing"), "记录不存在"));
                }
                bound.put("record", r);
            }
            if (spec.has("insert")) {
                JsonObject d = spec.getAsJsonObject("insert");
                JsonObject rec = fields(c, d, bound);
                bound.put("inserted", c.store.insert(str(d.get("collection"), ""), rec));
            }
            if (spec.has("update")) {
                JsonObject d = spec.getAsJsonObject("update");
                String coll = str(d.get("collection"), "");
                List<JsonObject> hit = c.store.find(coll, match(c, d.get("match"), bound));
                JsonObject changes = fields(c, d, bound);
                for (JsonObject r : hit) {
                    for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                        r.add(e.getKey(), e.getValue());
                    }
                }
                if (hit.isEmpty() && bool(d.get("upsert"))) {
                    JsonObject rec = changes;
                    for (Map.Entry<String, String> m : match(c, d.get("match"), bound).entrySet()) {
                        if (m.getValue() != null && !rec.has(m.getKey())) {
                            rec.addProperty(m.getKey(), m.getValue());
                        }
                    }
                    hit.add(c.store.insert(coll, rec));
                }
                bound.put("updated", hit.isEmpty() ? JsonNull.INSTANCE : hit.get(0));
            }
            if (spec.has("delete")) {
                JsonObject d = spec.getAsJsonObject("delete");
                int n = c.store.delete(str(d.get("collection"), ""), match(c, d.get("match"), bound));
                bound.put("deleted", new JsonPrimitive(n));
            }
            if (spec.has("list")) {
                bound.put("list", list(c, spec.getAsJsonObject("list"), bound, true));
            }
            JsonElement msg;
            if (spec.has("reply")) {
                msg = eval(c, spec.get("reply"), bound);
            } else if (bound.containsKey("list")) {
                msg = bound.get("list");
            } else if (bound.containsKey("record")) {
                msg = bound.get("record");
            } else if (bound.containsKey("updated") && !bound.get("updated").isJsonNull()) {
                msg = bound.get("updated");
            } else if (bound.containsKey("inserted")) {
                msg = bound.get("inserted");
            } else {
                msg = new JsonPrimitive("操作成功");
            }
            String info = str(spec.get("info"), Reply.OK);
            if (spec.has("empty_info") && bound.containsKey("list") && bound.get("list").getAsJsonArray().size() == 0) {
                info = str(spec.get("empty_info"), info);
            }
            return new Reply(Reply.OK.equals(info) ? "1" : "0", info, deepCopy(msg));
        }
    }

    /** One page (or, with page false, all up to "limit") of the matching records, as copies. */
    public static JsonArray list(Call c, JsonObject d, Map<String, JsonElement> bound, boolean page) {
        List<JsonObject> hit = c.store.find(str(d.get("collection"), ""), match(c, d.get("match"), bound));
        String sort = str(d.get("sort"), null);
        if (sort != null) {
            final boolean desc = sort.startsWith("-");
            final String field = desc ? sort.substring(1) : sort;
            hit = new ArrayList<JsonObject>(hit);
            Collections.sort(hit, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int r = compareText(Store.text(a.get(field)), Store.text(b.get(field)));
                    return desc ? -r : r;
                }
            });
        }
        int from = 0;
        int to = hit.size();
        if (page) {
            int size = d.has("page_size") ? d.get("page_size").getAsInt() : c.store.settingInt("page_size", 20);
            if (d.has("size_arg")) {
                size = Math.max(1, c.argInt(str(d.get("size_arg"), ""), size));
            }
            int base = d.has("page_base") ? d.get("page_base").getAsInt() : 1;
            int p = c.argInt(str(d.get("page"), "page"), base);
            from = Math.min(hit.size(), Math.max(0, p - base) * size);
            to = Math.min(hit.size(), from + size);
        } else if (d.has("limit")) {
            to = Math.min(hit.size(), d.get("limit").getAsInt());
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < to; i++) {
            out.add(hit.get(i).deepCopy());
        }
        return out;
    }

    /** The match map of a spec, its values evaluated (null / "" = any; but "$uid"/"$user..." with nobody = none). */
    public static Map<String, String> match(Call c, JsonElement m, Map<String, JsonElement> bound) {
        Map<String, String> out = new LinkedHashMap<String, String>();
        if (m != null && m.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : m.getAsJsonObject().entrySet()) {
                String v = text(eval(c, e.getValue(), bound));
                String t = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                boolean caller = t.startsWith("$uid") || t.startsWith("$user");
                out.put(e.getKey(), v.isEmpty() ? (caller ? "\u0000nobody" : null) : v);
            }
        }
        return out;
    }

    private static JsonObject fields(Call c, JsonObject d, Map<String, JsonElement> bound) {
        JsonObject rec;
        if (d.has("fields")) {
            JsonElement f = eval(c, d.get("fields"), bound);
            rec = f.isJsonObject() ? f.getAsJsonObject() : new JsonObject();
        } else {
            rec = c.ownArgs();
        }
        if (d.has("set")) {
            JsonElement s = eval(c, d.get("set"), bound);
            if (s.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : s.getAsJsonObject().entrySet()) {
                    rec.add(e.getKey(), e.getValue());
                }
            }
        }
        // a field whose template gave nothing (a parameter the call left out) is not written
        for (java.util.Iterator<Map.Entry<String, JsonElement>> it = rec.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue().isJsonNull()) {
                it.remove();
            }
        }
        return rec;
    }

    /** Evaluates a template (see the class comment). Never returns null. */
    public static JsonElement eval(Call c, JsonElement t, Map<String, JsonElement> bound) {
        if (t == null || t.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (t.isJsonPrimitive()) {
            if (t.getAsJsonPrimitive().isString()) {
                return evalString(c, t.getAsString(), bound);
            }
            return t;
        }
        if (t.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) {
                out.add(eval(c, e, bound));
            }
            return out;
        }
        JsonObject o = t.getAsJsonObject();
        if (o.size() == 1) {
            Map.Entry<String, JsonElement> only = o.entrySet().iterator().next();
            String k = only.getKey();
            JsonElement v = only.getValue();
            if ("$count".equals(k)) {
                JsonObject d = v.getAsJsonObject();
                return new JsonPrimitive(c.store.find(str(d.get("collection"), ""), match(c, d.get("match"), bound)).size());
            }
            if ("$list".equals(k)) {
                return list(c, v.getAsJsonObject(), bound, false);
            }
            if ("$first".equals(k)) {
                JsonObject d = v.getAsJsonObject();
                JsonObject r = c.store.first(str(d.get("collection"), ""), match(c, d.get("match"), bound));
                return r == null ? JsonNull.INSTANCE : r.deepCopy();
            }
            if ("$sum".equals(k)) {
                JsonObject d = v.getAsJsonObject();
                double sum = 0;
                String field = str(d.get("field"), "");
                for (JsonObject r : c.store.find(str(d.get("collection"), ""), match(c, d.get("match"), bound))) {
                    sum += number(r.get(field));
                }
                return new JsonPrimitive(sum);
            }
            if ("$int".equals(k)) {
                return new JsonPrimitive((long) number(eval(c, v, bound)));
            }
            if ("$num".equals(k)) {
                return new JsonPrimitive(number(eval(c, v, bound)));
            }
            if ("$str".equals(k)) {
                return new JsonPrimitive(text(eval(c, v, bound)));
            }
        }
        JsonObject out = new JsonObject();
        if (o.has("$base")) {
            JsonElement base = eval(c, o.get("$base"), bound);
            if (base.isJsonObject()) {
                out = base.getAsJsonObject().deepCopy();
            }
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!"$base".equals(e.getKey())) {
                out.add(e.getKey(), eval(c, e.getValue(), bound));
            }
        }
        return out;
    }

    private static JsonElement evalString(Call c, String s, Map<String, JsonElement> bound) {
        if (s.startsWith("$$")) {
            return new JsonPrimitive(s.substring(1));
        }
        if (s.startsWith("$") && s.indexOf(' ') < 0 && !s.contains("${")) {
            JsonElement v = ref(c, s.substring(1), bound);
            return v == null ? JsonNull.INSTANCE : v;
        }
        if (s.contains("${")) {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            while (i < s.length()) {
                int open = s.indexOf("${", i);
                int close = open < 0 ? -1 : s.indexOf('}', open);
                if (open < 0 || close < 0) {
                    sb.append(s.substring(i));
                    break;
                }
                sb.append(s, i, open);
                sb.append(text(ref(c, s.substring(open + 2, close), bound)));
                i = close + 1;
            }
            return new JsonPrimitive(sb.toString());
        }
        return new JsonPrimitive(s);
    }

    /** A reference like arg.page, user.nickname, now, inserted.id. */
    private static JsonElement ref(Call c, String r, Map<String, JsonElement> bound) {
        int dot = r.indexOf('.');
        String head = dot < 0 ? r : r.substring(0, dot);
        String rest = dot < 0 ? null : r.substring(dot + 1);
        JsonElement base;
        if ("arg".equals(head)) {
            JsonElement a = rest == null ? c.args : c.args.get(rest);
            return a == null ? JsonNull.INSTANCE : a.deepCopy();
        } else if ("uid".equals(head)) {
            String u = c.userId();
            return u == null ? JsonNull.INSTANCE : new JsonPrimitive(u);
        } else if ("user".equals(head)) {
            base = c.user();
        } else if ("setting".equals(head)) {
            JsonElement v = rest == null ? null : c.store.settingJson(rest);
            return v == null ? JsonNull.INSTANCE : v.deepCopy();
        } else if ("server".equals(head)) {
            return new JsonPrimitive(c.server == null ? "" : c.server);
        } else if ("now".equals(head)) {
            return new JsonPrimitive(System.currentTimeMillis() / 1000);
        } else if ("nowms".equals(head)) {
            return new JsonPrimitive(System.currentTimeMillis());
        } else if ("date".equals(head)) {
            return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } else if ("random6".equals(head)) {
            return new JsonPrimitive(digits(6));
        } else if ("random18".equals(head)) {
            return new JsonPrimitive(digits(18));
        } else if (bound != null && bound.containsKey(head)) {
            base = bound.get(head);
        } else {
            return new JsonPrimitive("$" + r);
        }
        if (base == null || base.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (rest == null) {
            return base.deepCopy();
        }
        JsonElement v = base.isJsonObject() ? base.getAsJsonObject().get(rest) : null;
        return v == null ? JsonNull.INSTANCE : v.deepCopy();
    }

    public static String digits(int n) {
        StringBuilder sb = new StringBuilder(n);
        sb.append((char) ('1' + RANDOM.nextInt(9)));
        while (sb.length() < n) {
            sb.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return sb.toString();
    }

    static String text(JsonElement e) {
        return Store.text(e);
    }

    static String str(JsonElement e, String fallback) {
        return e == null || e.isJsonNull() ? fallback : Store.text(e);
    }

    static boolean bool(JsonElement e) {
        return e != null && e.isJsonPrimitive()
                && ("true".equals(e.getAsString()) || "1".equals(e.getAsString()));
    }

    static double number(JsonElement e) {
        try {
            return Double.parseDouble(Store.text(e));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static int compareText(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    static JsonElement deepCopy(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }
}
