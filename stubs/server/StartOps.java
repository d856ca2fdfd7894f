/*
 * Part of the server stand-in (see StubServer). Operations of the start and the home (HM-1, HM-2) and the
 * favourites list that a data spec can't say:
 *   appindex          the home record of collection "homes" (by appid, else the first), plus "member" (the
 *                     LoginBean) when userid and password (md5) name a user
 *   locatetoapp       the area (collection "areas") of the located city/district, else setting default_appid,
 *                     with all areas as its list (CityAreaListBean)
 *   couponpackageget  the packages of collection "coupon_packages" whose id or param_type is the call's type;
 *                     a logged-in caller gets them into collection "user_coupons"
 *   collectionlist    the caller's favourites (collection "favorites": userid, type, subjectid) of one type,
 *                     as the records they name; setting "favorite_sources" maps a type to its collection
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StartOps {

    private StartOps() {
    }

    static void register(Ops ops) {
        ops.register("appindex", StartOps::appIndex);
        ops.register("locatetoapp", StartOps::locate);
        ops.register("couponpackageget", StartOps::couponPackages);
        ops.register("collectionlist", StartOps::favourites);
    }

    static Reply appIndex(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            JsonObject home = s.first("homes", Collections.singletonMap("appid", c.arg("appid")));
            if (home == null && s.collection("homes").size() > 0) {
                home = s.collection("homes").get(0).getAsJsonObject();
            }
            if (home == null) {
                return Reply.fail("首页数据未配置");
            }
            JsonObject out = home.deepCopy();
            out.remove("member");
            JsonObject u = s.byId("users", c.arg("userid"));
            String pass = c.arg("password");
            if (u != null && pass != null && pass.equalsIgnoreCase(Store.text(u.get("userpass")))) {
                out.add("member", AccountOps.loginView(u));
            }
            return Reply.ok(out);
        }
    }

    static Reply locate(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            JsonArray areas = s.collection("areas");
            if (areas.size() == 0) {
                return Reply.fail("暂无开通城市");
            }
            JsonObject hit = null;
            String district = c.arg("district");
            String city = c.arg("city");
            for (JsonElement e : areas) {
                JsonObject a = e.getAsJsonObject();
                if (district != null && !district.isEmpty() && district.equals(Store.text(a.get("district")))) {
                    hit = a;
                    break;
                }
            }
            if (hit == null && city != null) {
                for (JsonElement e : areas) {
                    JsonObject a = e.getAsJsonObject();
                    if (city.equals(Store.text(a.get("city")))) {
                        hit = a;
                        break;
                    }
                }
            }
            if (hit == null) {
                hit = s.first("areas", Collections.singletonMap("appid", s.setting("default_appid", null)));
            }
            if (hit == null) {
                hit = areas.get(0).getAsJsonObject();
            }
            JsonObject out = new JsonObject();
            for (String k : new String[]{"appid", "province", "province_id", "city", "city_id", "district",
                    "distrcit_id", "tel", "img"}) {
                if (hit.has(k)) {
                    out.add(k, hit.get(k).deepCopy());
                }
            }
            out.addProperty("acdversion", s.settingInt("area_version", 1));
            JsonArray data = new JsonArray();
            for (JsonElement e : areas) {
                data.add(e.deepCopy());
            }
            out.add("data", data);
            JsonObject campus = new JsonObject();
            campus.add("data", s.collection("campuses").deepCopy());
            out.add("campus", campus);
            return Reply.ok(out);
        }
    }

    static Reply couponPackages(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String type = c.arg("type");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.collection("coupon_packages")) {
                JsonObject p = e.getAsJsonObject();
                if (type == null || Store.sameText(type, Store.text(p.get("id")))
                        || Store.sameText(type, Store.text(p.get("param_type")))) {
                    out.add(p.deepCopy());
                }
            }
            String uid = c.userId();
            if (uid != null && out.size() > 0) {
                for (JsonElement e : out) {
                    Map<String, String> m = new LinkedHashMap<String, String>();
                    m.put("userid", uid);
                    m.put("package_id", Store.text(e.getAsJsonObject().get("id")));
                    if (s.first("user_coupons", m) == null) {
                        JsonObject r = new JsonObject();
                        r.addProperty("userid", uid);
                        r.add("package_id", e.getAsJsonObject().get("id"));
                        r.addProperty("time", System.currentTimeMillis() / 1000);
                        s.insert("user_coupons", r);
                    }
                }
            }
            return Reply.ok(out);
        }
    }

    static Reply favourites(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (uid == null) {
                return Reply.fail("请先登录");
            }
            String type = c.arg("type", "");
            JsonElement sources = s.settingJson("favorite_sources");
            String coll = sources != null && sources.isJsonObject() && sources.getAsJsonObject().has(type)
                    ? Store.text(sources.getAsJsonObject().get(type)) : null;
            Map<String, String> m = new LinkedHashMap<String, String>();
            m.put("userid", uid);
            m.put("type", type);
            List<JsonObject> favs = new ArrayList<JsonObject>(s.find("favorites", m));
            Collections.sort(favs, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(Engine.number(b.get("time")), Engine.number(a.get("time")));
                }
            });
            JsonArray all = new JsonArray();
            for (JsonObject f : favs) {
                JsonObject subject = coll == null ? null : s.byId(coll, Store.text(f.get("subjectid")));
                if (subject != null) {
                    all.add(subject.deepCopy());
                }
            }
            int size = s.settingInt("page_size", 20);
            int page = Math.max(0, c.argInt("page", 0));
            JsonArray out = new JsonArray();
            for (int i = page * size; i < Math.min(all.size(), page * size + size); i++) {
                out.add(all.get(i));
            }
            return Reply.ok(out);
        }
    }
}
