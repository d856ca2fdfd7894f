/*
 * Part of the server stand-in (see StubServer). Operations of the start and the home (HM-1, HM-2) and the
 * favourites list that a data spec can't say:
 *   appindex          the home record of collection "homes" (by appid, else the first, with the site of the
 *                     appid's area: its district, phone and bbs_template if it has one), plus "member" (the
 *                     LoginBean) when userid and password (md5) name a user;
 *                     an area record with "open": 0 is listed but not opened: its home answers "605" {tel};
 *                     the home carries its likelist (HomeOps.withLikeList)
 *   locatetoapp       the area (collection "areas") of the place sent (fetch_type 1/3: district, else city),
 *                     appid "0" and setting platform_tel for a place no area covers, no place for fetch_type 2;
 *                     all areas as its list (CityAreaListBean)
 *   locateapp         the town picker's place (AntTownCityBean: the area of township/city, "hot" the areas)
 *                     when a province or hot_flag is sent, else the campus nearest lng/lat (CitySchoolListBean)
 *   locatecity        the areas' provinces and their cities (AntLocateCityBean areas) and the areas (towns)
 *                     of cityid_fetch
 *   locatesearch      the areas whose name holds the keyword (CityAntEntity id = appid), none: the platform's
 *                     phone to join (PromoteInfoEntity tel; no join page here)
 *   antsjoinusapply   a town's join application, kept in collection "join_applies"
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
        ops.register("locateapp", StartOps::locateTown);
        ops.register("locatecity", StartOps::locateCities);
        ops.register("locatesearch", StartOps::searchTowns);
        ops.register("antsjoinusapply", StartOps::joinApply);
        ops.register("couponpackageget", StartOps::couponPackages);
        ops.register("collectionlist", StartOps::favourites);
    }

    static Reply appIndex(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            JsonObject area = s.first("areas", Collections.singletonMap("appid", c.arg("appid")));
            if (area != null && "0".equals(Store.text(area.get("open")))) {
                JsonObject tel = new JsonObject();
                tel.add("tel", area.get("tel"));
                return new Reply("0", "605", tel);
            }
            JsonObject home = s.first("homes", Collections.singletonMap("appid", c.arg("appid")));
            if (home == null && s.collection("homes").size() > 0) {
                home = s.collection("homes").get(0).getAsJsonObject();
            }
            if (home == null) {
                return Reply.fail("首页数据未配置");
            }
            JsonObject out = home.deepCopy();
            out.remove("member");
            if (area != null && !Store.sameText(c.arg("appid"), Store.text(home.get("appid")))
                    && out.has("aboutus") && out.get("aboutus").isJsonObject()) {
                JsonObject about = out.getAsJsonObject("aboutus"); // an area without a home of its own: its site
                about.add("id", area.get("appid"));
                about.add("pname", area.get("province"));
                about.add("dname", area.get("district"));
                about.add("phone", area.get("tel"));
                if (area.has("bbs_template")) { // the site's own forum template
                    out.add("bbs_template", area.get("bbs_template"));
                    about.add("bbs_template", area.get("bbs_template"));
                }
            }
            JsonObject u = s.byId("users", c.arg("userid"));
            String pass = c.arg("password");
            if (u != null && pass != null && pass.equalsIgnoreCase(Store.text(u.get("userpass")))) {
                out.add("member", AccountOps.loginView(u));
            }
            return HomeOps.withLikeList(c, Reply.ok(out));
        }
    }

    static Reply locate(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            JsonArray areas = s.collection("areas");
            if (areas.size() == 0) {
                return Reply.fail("暂无开通城市");
            }
            int fetch = c.argInt("fetch_type", 0);
            JsonObject hit = fetch == 1 || fetch == 3 ? areaOf(s, c.arg("district"), c.arg("city")) : null;
            JsonObject out = new JsonObject();
            for (String k : new String[]{"appid", "province", "province_id", "city", "city_id", "district",
                    "distrcit_id", "tel", "img"}) {
                if (hit != null && hit.has(k)) {
                    out.add(k, hit.get(k).deepCopy());
                }
            }
            if (hit == null && (fetch == 1 || fetch == 3)) {
                out.addProperty("appid", "0");
                out.addProperty("province", c.arg("province", ""));
                out.addProperty("city", c.arg("city", ""));
                out.addProperty("district", c.arg("district", ""));
                out.addProperty("tel", s.setting("platform_tel", ""));
            }
            out.addProperty("acdversion", s.settingInt("area_version", 1));
            JsonArray data = new JsonArray();
            for (JsonElement e : areas) {
                data.add(e.getAsJsonObject().deepCopy());
            }
            out.add("data", data);
            JsonObject campus = new JsonObject();
            campus.add("data", s.collection("campuses").deepCopy());
            out.add("campus", campus);
            return Reply.ok(out);
        }
    }

    /** The area of a place: the one of its district, else the first of its city; null when none covers it. */
    static JsonObject areaOf(Store s, String district, String city) {
        for (String[] k : new String[][]{{"district", district}, {"city", city}}) {
            if (k[1] != null && !k[1].isEmpty()) {
                JsonObject a = s.first("areas", Collections.singletonMap(k[0], k[1]));
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    static Reply locateTown(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            if (c.arg("province") == null && c.arg("hot_flag") == null) {
                JsonObject near = null;
                double best = Double.MAX_VALUE;
                for (JsonElement e : s.collection("campuses")) {
                    JsonObject p = e.getAsJsonObject();
                    double d = Math.hypot(Engine.number(p.get("latitude")) - c.argDouble("lat", 0),
                            Engine.number(p.get("longitude")) - c.argDouble("lng", 0));
                    if (d < best) {
                        best = d;
                        near = p;
                    }
                }
                JsonObject out = new JsonObject();
                if (near != null) {
                    out.add("appid", near.get("appid"));
                    out.add("aname", near.get("name"));
                }
                return Reply.ok(out);
            }
            JsonObject hit = areaOf(s, c.arg("township"), c.arg("city"));
            JsonObject out = new JsonObject();
            out.addProperty("appid", hit == null ? 0 : (long) Engine.number(hit.get("appid")));
            out.addProperty("aname", hit == null ? "" : Store.text(hit.get("name")));
            out.addProperty("provinceid", hit == null ? 0 : (long) Engine.number(hit.get("province_id")));
            out.addProperty("cityid", hit == null ? 0 : (long) Engine.number(hit.get("city_id")));
            out.addProperty("tel", hit == null ? s.setting("platform_tel", "") : Store.text(hit.get("tel")));
            out.addProperty("url", "");
            JsonArray hot = new JsonArray();
            for (JsonElement e : s.collection("areas")) {
                JsonObject t = new JsonObject();
                t.addProperty("appid", (long) Engine.number(e.getAsJsonObject().get("appid")));
                t.add("name", e.getAsJsonObject().get("name"));
                hot.add(t);
            }
            out.add("hot", hot);
            return Reply.ok(out);
        }
    }

    static Reply locateCities(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            Map<String, JsonObject> provinces = new LinkedHashMap<String, JsonObject>();
            JsonArray towns = new JsonArray();
            for (JsonElement e : s.collection("areas")) {
                JsonObject a = e.getAsJsonObject();
                String pid = Store.text(a.get("province_id"));
                JsonObject p = provinces.get(pid);
                if (p == null) {
                    p = new JsonObject();
                    p.addProperty("id", pid);
                    p.add("name", a.get("province"));
                    p.add("citys", new JsonArray());
                    provinces.put(pid, p);
                }
                String cid = Store.text(a.get("city_id"));
                boolean known = false;
                for (JsonElement ce : p.getAsJsonArray("citys")) {
                    known |= cid.equals(Store.text(ce.getAsJsonObject().get("id")));
                }
                if (!known) {
                    JsonObject city = new JsonObject();
                    city.addProperty("id", cid);
                    city.add("name", a.get("city"));
                    p.getAsJsonArray("citys").add(city);
                }
                if (Store.sameText(cid, c.arg("cityid_fetch", c.arg("cityid", "")))) {
                    JsonObject t = new JsonObject();
                    t.add("appid", a.get("appid"));
                    t.add("name", a.get("name"));
                    towns.add(t);
                }
            }
            JsonObject out = new JsonObject();
            JsonArray areas = new JsonArray();
            for (JsonObject p : provinces.values()) {
                areas.add(p);
            }
            out.add("areas", areas);
            out.add("towns", towns);
            return Reply.ok(out);
        }
    }

    static Reply searchTowns(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String key = c.arg("keyword", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.collection("areas")) {
                JsonObject a = e.getAsJsonObject();
                if (!key.isEmpty() && Store.text(a.get("name")).contains(key)) {
                    JsonObject t = new JsonObject();
                    t.add("id", a.get("appid"));
                    t.add("name", a.get("name"));
                    out.add(t);
                }
            }
            if (out.size() > 0) {
                return Reply.ok(out);
            }
            JsonObject join = new JsonObject();
            join.addProperty("url", "");
            join.addProperty("tel", s.setting("platform_tel", ""));
            return Reply.ok(join);
        }
    }

    static Reply joinApply(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            if (c.arg("contact") == null || c.arg("phone") == null) {
                return Reply.fail("请填写联系人和电话");
            }
            JsonObject r = new JsonObject();
            for (String k : new String[]{"contact", "phone", "address", "remark"}) {
                r.addProperty(k, c.arg(k, ""));
            }
            r.addProperty("time", System.currentTimeMillis() / 1000);
            s.insert("join_applies", r);
            return Reply.ok("提交成功");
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
