/*
 * Part of the server stand-in (see StubServer). The chat-area operations that a data spec can't say:
 * nearbyuserlist (MineRemoteRequestHelper.nearbyuserList) keeps the caller's last position in collection
 * "nearby_users" (stubs/server/data/chat.json) and answers the others, nearest first, with their distance in
 * metres; type 1 = men only, 2 = women only, 0 = all, 3 = clear my position (I am no longer shown).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatOps {

    private ChatOps() {
    }

    public static void register(Ops ops) {
        ops.register("nearbyuserlist", ChatOps::nearbyUsers);
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000d;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** nearbyuserlist: userId, type, longitude, latitude. */
    static Reply nearbyUsers(Call c, JsonObject spec) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String uid = Store.text(user.get("id"));
        int type = c.argInt("type", 0);
        double lat = c.argDouble("latitude", 0);
        double lng = c.argDouble("longitude", 0);
        synchronized (c.store) {
            JsonArray all = c.store.collection("nearby_users");
            JsonObject me = null;
            for (JsonElement e : all) {
                if (uid.equals(Store.text(e.getAsJsonObject().get("userid")))) {
                    me = e.getAsJsonObject();
                }
            }
            if (type == 3) {
                if (me != null) {
                    all.remove(me);
                }
                return Reply.ok("已清除位置信息");
            }
            if (me == null) {
                me = new JsonObject();
                me.addProperty("userid", uid);
                me.add("nickname", user.get("nickname"));
                me.add("headimg", user.get("headimage"));
                me.add("sex", user.get("sex"));
                me.addProperty("age", "");
                me.add("signature", user.get("isign"));
                me.add("level", user.get("level_name"));
                me.addProperty("levelcolor", "#FF9900");
                c.store.insert("nearby_users", me);
            }
            me.addProperty("latitude", lat);
            me.addProperty("longitude", lng);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonElement e : all) {
                JsonObject o = e.getAsJsonObject();
                int sex = o.has("sex") && !o.get("sex").isJsonNull() ? o.get("sex").getAsInt() : 0;
                if (o == me || (type == 1 && sex != 1) || (type == 2 && sex != 2)) {
                    continue;
                }
                JsonObject v = o.deepCopy();
                v.addProperty("dist", Math.round(metres(lat, lng, o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble())));
                out.add(v);
            }
            Collections.sort(out, (a, b) -> Double.compare(a.get("dist").getAsDouble(), b.get("dist").getAsDouble()));
            JsonArray list = new JsonArray();
            for (JsonObject o : out) {
                list.add(o);
            }
            return Reply.ok(list);
        }
    }
}
