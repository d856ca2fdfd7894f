/*
 * Part of the server stand-in (see StubServer). One answer {flag, info, msg}.
 *
 * The app (data/helper/HttpHelper, UniHttpHelper) reads info as the result code: "500" is success, and the
 * screens show msg (a text) for any other code. flag is "1" on success and "0" on failure, as HttpHelper's
 * own failure answers have it. msg is any JSON value in the shape of the bean the call names.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.util.DesCipher;

public final class Reply {

    public static final String OK = "500";
    /** The code of a failure that no screen gives a meaning of its own: every screen shows msg for it. */
    public static final String FAILED = "503";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final String flag;
    public final String info;
    public final JsonElement msg;

    public Reply(String flag, String info, JsonElement msg) {
        this.flag = flag;
        this.info = info;
        this.msg = msg == null ? JsonNull.INSTANCE : msg;
    }

    public static Reply ok(JsonElement msg) {
        return new Reply("1", OK, msg);
    }

    public static Reply ok(String text) {
        return ok(new JsonPrimitive(text));
    }

    /** A failure the screens show: info "503", msg the text. */
    public static Reply fail(String text) {
        return fail(FAILED, text);
    }

    /** A failure with a code that a screen handles itself (e.g. "530" third-party login must bind a phone). */
    public static Reply fail(String info, String text) {
        return new Reply("0", info, new JsonPrimitive(text));
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("flag", flag);
        o.addProperty("info", info);
        o.add("msg", visible(msg));
        return o;
    }

    /** A copy without the server's own fields (names starting with "_"), at any depth. */
    static JsonElement visible(JsonElement e) {
        if (e == null) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    out.add(en.getKey(), visible(en.getValue()));
                }
            }
            return out;
        }
        if (e.isJsonArray()) {
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(visible(x));
            }
            return out;
        }
        return e;
    }

    /** The plain JSON text, non-ASCII characters written as \\uXXXX escapes (the app's SoapHttpStack counts
     * the reply's length in characters, so the text is kept to one byte per character). */
    public String toText() {
        return asciiJson(toJson());
    }

    /** The reply as the app receives it: 3DES (app.util.DesCipher) of the JSON text. */
    public String encrypted() {
        try {
            return DesCipher.encrypt(toText());
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    static String asciiJson(JsonElement e) {
        String s = GSON.toJson(e);
        StringBuilder sb = null;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c > 0x7e) {
                if (sb == null) {
                    sb = new StringBuilder(s.length() + 64);
                    sb.append(s, 0, i);
                }
                sb.append(String.format("\\u%04x", (int) c));
            } else if (sb != null) {
                sb.append(c);
            }
        }
        return sb == null ? s : sb.toString();
    }

    @Override
    public String toString() {
        return GSON.toJson(toJson());
    }
}
