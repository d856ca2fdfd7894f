/*
 * Part of the server stand-in (see StubServer). Carpool operations (PT) that a data spec can't say (records and the
 * other operations: data/pt.json). Trips are "sharecar_trips" (tp 1 car seeks people, 2 people seek a car; tt 0
 * open, 2 done, 3 deleted), drivers "sharecar_drivers"; what a user collected is kept in "sharecar_trip_cols" and
 * "sharecar_driver_cols" ({userid, tripid / driverid}). Pages hold 20, the first is page 0.
 *   sharecartrip       open trips of a kind (ttype, 0 all), on a hot line (hotid: its from and to are part of the
 *                      trip's addresses), newest first or (ordertype 1) by start time: {hotaddr, trip}
 *   sharecartripdetail a trip, mt = 1 where the caller collected it
 *   sharecartmyrip     the caller's own trips (ttype 1) or the trips the caller collected (2)
 *   sharecartripcol    the caller collects (ttype 1) or drops (2) a trip
 *   sharecartripcfg    the caller's own trip: 1 refresh, 2 start a day later, 3 done, 4 delete
 *   sharecardriver / sharecarmydriver  the drivers (f = 1 where collected) / the drivers the caller collected
 *   sharecardrivercol  the caller collects (ttype 1) or drops (2) a driver
 *   sharecardaddtrip   publishes a trip for the caller
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CarpoolOps {

    static final int PAGE = 20;

    private CarpoolOps() {
    }

    public static void register(Ops ops) {
        ops.register("sharecartrip", CarpoolOps::trips);
        ops.register("sharecartripdetail", CarpoolOps::detail);
        ops.register("sharecartmyrip", CarpoolOps::myTrips);
        ops.register("sharecartripcol", (c, spec) -> collect(c, "sharecar_trips", "sharecar_trip_cols", "tripid"));
        ops.register("sharecardrivercol", (c, spec) -> collect(c, "sharecar_drivers", "sharecar_driver_cols", "driverid"));
        ops.register("sharecartripcfg", CarpoolOps::tripCfg);
        ops.register("sharecardriver", (c, spec) -> drivers(c, false));
        ops.register("sharecarmydriver", (c, spec) -> drivers(c, true));
        ops.register("sharecardaddtrip", CarpoolOps::addTrip);
    }

    static boolean collected(Call c, String cols, String key, String id) {
        return c.userId() != null && c.store.first(cols, Engine.match(c, ExpressOps.obj("userid", "$uid", key, id), null)) != null;
    }

    static JsonObject trip(Call c, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("mt", collected(c, "sharecar_trip_cols", "tripid", Store.text(t.get("id"))) ? 1 : 0);
        return o;
    }

    static JsonArray page(Call c, List<JsonObject> all) {
        int p = Math.max(0, c.argInt("page", 0));
        JsonArray out = new JsonArray();
        for (int i = p * PAGE; i < Math.min(all.size(), (p + 1) * PAGE); i++) {
            out.add(trip(c, all.get(i)));
        }
        return out;
    }

    static Reply trips(Call c, JsonObject spec) {
        synchronized (c.store) {
            int type = c.argInt("ttype", 0);
            JsonObject hot = c.arg("hotid") == null ? null : c.store.byId("sharecar_hotlines", c.arg("hotid"));
            List<JsonObject> hit = new ArrayList<JsonObject>();
            for (JsonElement e : c.store.collection("sharecar_trips")) {
                JsonObject t = e.getAsJsonObject();
                if (Engine.number(t.get("tt")) == 3 || (type != 0 && Engine.number(t.get("tp")) != type)) {
                    continue;
                }
                if (hot != null && !(Store.text(t.get("af")).contains(Store.text(hot.get("f")))
                        && Store.text(t.get("at")).contains(Store.text(hot.get("t"))))) {
                    continue;
                }
                hit.add(t);
            }
            final String field = c.argInt("ordertype", 0) == 1 ? "st" : "ct";
            hit.sort((a, b) -> field.equals("st") ? Store.text(a.get(field)).compareTo(Store.text(b.get(field)))
                    : Store.text(b.get(field)).compareTo(Store.text(a.get(field))));
            JsonObject out = new JsonObject();
            out.add("hotaddr", c.store.collection("sharecar_hotlines").deepCopy());
            out.add("trip", page(c, hit));
            return Reply.ok(out);
        }
    }

    static Reply detail(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject t = c.store.byId("sharecar_trips", c.arg("tripid"));
            if (t == null || Engine.number(t.get("tt")) == 3) {
                return Reply.fail("行程不存在或已删除");
            }
            return Reply.ok(trip(c, t));
        }
    }

    static Reply myTrips(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            List<JsonObject> hit = new ArrayList<JsonObject>();
            for (JsonElement e : c.store.collection("sharecar_trips")) {
                JsonObject t = e.getAsJsonObject();
                boolean mine = c.argInt("ttype", 1) == 2 ? collected(c, "sharecar_trip_cols", "tripid", Store.text(t.get("id")))
                        : Store.sameText(Store.text(t.get("ui")), c.userId());
                if (mine && Engine.number(t.get("tt")) != 3) {
                    hit.add(t);
                }
            }
            hit.sort((a, b) -> Store.text(b.get("ct")).compareTo(Store.text(a.get("ct"))));
            return Reply.ok(page(c, hit));
        }
    }

    static Reply collect(Call c, String coll, String cols, String key) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            String id = c.arg(key);
            if (c.store.byId(coll, id) == null) {
                return Reply.fail("记录不存在");
            }
            boolean has = collected(c, cols, key, id);
            if (c.argInt("ttype", 1) == 2) {
                if (!has) {
                    return Reply.fail("尚未收藏");
                }
                c.store.delete(cols, Engine.match(c, ExpressOps.obj("userid", "$uid", key, id), null));
                return Reply.ok("已取消收藏");
            }
            if (has) {
                return Reply.fail("已收藏");
            }
            JsonObject r = new JsonObject();
            r.addProperty("userid", c.userId());
            r.addProperty(key, id);
            c.store.insert(cols, r);
            return Reply.ok("收藏成功");
        }
    }

    static Reply tripCfg(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            JsonObject t = c.store.byId("sharecar_trips", c.arg("tripid"));
            if (t == null || !Store.sameText(Store.text(t.get("ui")), c.userId())) {
                return Reply.fail("只能操作自己发布的行程");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            switch (c.argInt("ttype", 0)) {
                case 1:
                    t.addProperty("ut", now);
                    break;
                case 2:
                    try {
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Calendar day = Calendar.getInstance();
                        day.setTime(f.parse(Store.text(t.get("st"))));
                        day.add(Calendar.DATE, 1);
                        t.addProperty("st", f.format(day.getTime()));
                    } catch (Exception e) {
                        return Reply.fail("出发时间有误");
                    }
                    break;
                case 3:
                    t.addProperty("tt", 2);
                    break;
                case 4:
                    t.addProperty("tt", 3);
                    break;
                default:
                    return Reply.fail("不支持的操作");
            }
            return Reply.ok("操作成功");
        }
    }

    static Reply drivers(Call c, boolean mine) {
        synchronized (c.store) {
            if (mine && c.user() == null) {
                return Reply.fail("请先登录");
            }
            List<JsonObject> hit = new ArrayList<JsonObject>();
            for (JsonElement e : c.store.collection("sharecar_drivers")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                boolean col = collected(c, "sharecar_driver_cols", "driverid", Store.text(d.get("id")));
                d.addProperty("f", col ? 1 : 0);
                if (!mine || col) {
                    hit.add(d);
                }
            }
            int p = Math.max(0, c.argInt("page", 0));
            JsonArray out = new JsonArray();
            for (int i = p * PAGE; i < Math.min(hit.size(), (p + 1) * PAGE); i++) {
                out.add(hit.get(i));
            }
            return Reply.ok(out);
        }
    }

    static Reply addTrip(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject u = c.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            if (c.arg("addr_from") == null || c.arg("addr_to") == null || c.arg("start_time") == null || c.arg("mobile") == null) {
                return Reply.fail("请填写出发地、目的地、出发时间和电话");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject t = new JsonObject();
            t.addProperty("tp", c.argInt("ttype", 1));
            t.addProperty("dt", 0);
            t.addProperty("tt", 0);
            t.addProperty("ct", now.substring(0, 16));
            t.addProperty("ui", c.userId());
            t.addProperty("na", c.arg("contact", Store.text(u.get("nickname"))));
            t.addProperty("mo", c.arg("mobile"));
            t.add("hi", u.get("headimage"));
            t.addProperty("se", 1);
            t.addProperty("st", c.arg("start_time"));
            t.addProperty("af", c.arg("addr_from"));
            t.addProperty("at", c.arg("addr_to"));
            t.addProperty("ut", now);
            t.addProperty("mm", c.argInt("seat", 1));
            t.addProperty("cd", c.arg("remarks", ""));
            t.addProperty("bstatus", 0);
            t.addProperty("share_title", c.arg("addr_from") + "到" + c.arg("addr_to") + "拼车");
            t.addProperty("share_txt", c.arg("addr_from") + " → " + c.arg("addr_to"));
            c.store.insert("sharecar_trips", t);
            JsonObject out = new JsonObject();
            out.add("id", t.get("id"));
            out.add("share_title", t.get("share_title"));
            out.add("share_desc", t.get("share_txt"));
            out.addProperty("share_url", "${server}share/sharecar?id=" + Store.text(t.get("id")));
            out.addProperty("share_img", "");
            return Reply.ok(out);
        }
    }
}
