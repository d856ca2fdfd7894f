/*
 * Part of the server stand-in (see StubServer). One request: its operate, its decrypted JSON parameters and
 * the channel it came on ("all" for apiserver_all.php, "uni" for apiserver_uni.php, "gateway" for cindex.php).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Call {

    /** Parameter names that the app adds to every call (HttpRequestEntity / MultipartFormEntity / ApiRequest). */
    static final java.util.Set<String> COMMON = new java.util.HashSet<String>(java.util.Arrays.asList(
            "operate", "appid", "tc_appid", "keycode", "device_id", "version", "bversion", "rnversion",
            "sysversion", "phonemodel", "unigo", "sale_cnt_flag", "iswifi", "bit64", "jp_device_id",
            "hw_device_id", "xm_device_id", "op_device_id", "vi_device_id", "ho_device_id", "device_type",
            "cur_userid", "tc_userid", "cityid", "provinceid", "newbbs", "time", "lat", "lng", "special_app",
            "appstore", "ypay_flag", "sheight", "swidth", "session_code", "session_time", "phonebrand"));

    public final String operate;
    public final JsonObject args;
    public final String channel;
    public final Store store;
    /** The server's base URL (http://127.0.0.1:PORT/), for links to its placeholder images. */
    public final String server;

    Call(String operate, JsonObject args, String channel, Store store, String server) {
        this.operate = operate;
        this.args = args == null ? new JsonObject() : args;
        this.channel = channel;
        this.store = store;
        this.server = server;
    }

    /** A parameter as text; null when absent or empty. */
    public String arg(String name) {
        JsonElement e = args.get(name);
        String s = Store.text(e);
        return s.isEmpty() ? null : s;
    }

    public String arg(String name, String fallback) {
        String s = arg(name);
        return s == null ? fallback : s;
    }

    public int argInt(String name, int fallback) {
        String s = arg(name);
        if (s == null) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public double argDouble(String name, double fallback) {
        String s = arg(name);
        if (s == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The id of the user the call is made for: userid / userId / member_id, else the logged-in user the app
     * adds to every call (cur_userid, tc_userid). Null when nobody ("0" and "" count as nobody). */
    public String userId() {
        for (String k : new String[]{"userid", "userId", "member_id", "uid", "cur_userid", "tc_userid"}) {
            String v = arg(k);
            if (v != null && !"0".equals(v) && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    /** The record of that user in collection "users", or null. */
    public JsonObject user() {
        return store.byId("users", userId());
    }

    /** The parameters without the ones the app adds to every call. */
    public JsonObject ownArgs() {
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : args.entrySet()) {
            if (!COMMON.contains(e.getKey())) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    @Override
    public String toString() {
        return channel + ":" + operate + " " + ownArgs();
    }
}
