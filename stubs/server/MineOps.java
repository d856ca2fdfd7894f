/*
 * Part of the server stand-in (see StubServer). Account, Mine and message operations that a data spec can't say
 * (records: data.json and data/or.json, data/chat.json):
 *   addaddress / changeaddress   the caller's postal addresses ("addresses"): province, city and district names
 *                 come from the ids the call sends (collection "pcd"); a default one clears the others' flag;
 *                 added -> the address (AddressBean)
 *   deleteaddress / setdefaultaddress   the caller's own addresses named by address_id (an array for delete)
 *   getuserdeposits  the caller's deposits, newest first, older than last_id (the last id the list has seen;
 *                 0 = from the newest), count of them
 *   checkversion  compares the version sent with the setting latest_version: an older one gets the download
 *                 (downloadurl), the same or newer one an empty downloadurl ("已是最新版本")
 *   depositorder  a balance top-up of money, stored unpaid in "recharge_orders"; Alipay/WeChat get its pay
 *                 details, any other way fails: nothing here completes a payment
 *   pricall       the number to call for a shop (its telephone) or a rider (senders), with the caller's extension
 *   emptymsg      clears the caller's unread count; gives the chat login (hxuname/hxupass, kept on the user)
 *   notifylife / notifygame   the notices of "notifications" named in msgids (read by the caller)
 *   attentionshoplist  the takeaway shops the caller follows (favorites of type 4), one page of 10 (page 0 first)
 *   ecommercegetprodhistory  the caller's browsing history ("prod_history": a day's dates and the products seen),
 *                 newest day first, each product as a history row (title, picture, price, collection 1 while
 *                 the caller keeps it among the favorites of type 1)
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds operation names to static handlers through Ops.register, so the dispatcher can call each
 * handler with the current Call and a spec object. Most handlers first reject a caller without a
 * user, then hold the lock on c.store while they read or change its collections, and answer with
 * Reply.ok or Reply.fail. checkversion and notifygame have no login check, and checkversion reads
 * its setting without taking the lock. saveAddress and setDefault both hand a default address to
 * clearOtherDefaults, which resets the flag on the caller's other addresses, and notifylife and
 * notifygame share notices, which marks each matched notification as read. Several rows are sent
 * as deepCopy results, so later changes to the reply do not reach the stored records.
 */
public final class MineOps {

    private MineOps() {
    }

    public static void register(Ops ops) {
        ops.register("addaddress", (c, spec) -> saveAddress(c, null));
        ops.register("changeaddress", (c, spec) -> saveAddress(c, c.arg("address_id")));
        ops.register("deleteaddress", MineOps::deleteAddresses);
        ops.register("setdefaultaddress", MineOps::setDefault);
        ops.register("getuserdeposits", MineOps::deposits);
        ops.register("checkversion", MineOps::checkVersion);
        ops.register("depositorder", MineOps::depositOrder);
        ops.register("pricall", MineOps::privacyCall);
        ops.register("emptymsg", MineOps::emptyMsg);
        ops.register("notifylife", (c, spec) -> Reply.ok(notices(c)));
        ops.register("notifygame", MineOps::notifyGame);
        ops.register("attentionshoplist", MineOps::followedShops);
        ops.register("ecommerceaddresssingle", MineOps::singleAddress);
        ops.register("ecommercegetprodhistory", MineOps::history);
    }

    static Reply history(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        JsonArray out = new JsonArray();
        synchronized (c.store) {
            List<JsonObject> days = new ArrayList<JsonObject>(c.store.find("prod_history", CouponOps.m("userid", c.userId())));
            days.sort((a, b) -> Store.text(b.get("dates")).compareTo(Store.text(a.get("dates"))));
            for (JsonObject day : days) {
                JsonArray list = new JsonArray();
                for (JsonElement e : day.getAsJsonArray("list")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject r = new JsonObject();
                    r.addProperty("id", Store.text(p.get("id")));
                    r.add("title", p.get("name"));
                    r.add("picture", p.get("image"));
                    r.add("price", p.get("price"));
                    r.addProperty("collection", c.store.first("favorites", CouponOps.m("userid", c.userId(), "type", "1",
                            "subjectid", Store.text(p.get("id")))) == null ? 0 : 1);
                    list.add(r);
                }
                JsonObject d = new JsonObject();
                d.add("dates", day.get("dates"));
                d.add("list", list);
                out.add(d);
            }
        }
        return Reply.ok(out);
    }

    /** ecommerceaddresssingle: one of the caller's channel addresses ("eb_addresses", by address_id), or the
     * delivery address of the caller's mall order order_id ("eorders"), as TakeAwayAddressBean. */
    static Reply singleAddress(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            if (c.arg("order_id") == null) {
                JsonObject a = c.store.first("eb_addresses", CouponOps.m("id", c.arg("address_id"), "userid", c.userId()));
                return a == null ? Reply.fail("地址不存在") : Reply.ok(a.deepCopy());
            }
            JsonObject o = c.store.first("eorders", CouponOps.m("id", c.arg("order_id"), "userid", c.userId()));
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            JsonObject a = new JsonObject();
            a.add("contact", o.get("consignee"));
            a.add("mobile", o.get("mobile"));
            a.add("address", o.get("address"));
            a.add("latitude", o.get("latitude"));
            a.add("longitude", o.get("longitude"));
            return Reply.ok(a);
        }
    }

    static Reply saveAddress(Call c, String addressId) {
        String uid = c.userId();
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        if (c.arg("contact") == null || c.arg("mobile") == null || c.arg("address") == null || c.arg("district_id") == null) {
            return Reply.fail("请填写完整的收货地址");
        }
        synchronized (c.store) {
            JsonObject r;
            if (addressId == null) {
                r = c.store.insert("addresses", new JsonObject());
                r.addProperty("address_id", Store.text(r.get("id")));
                r.addProperty("userid", uid);
                r.addProperty("default_flag", c.store.find("addresses", CouponOps.m("userid", uid)).size() == 1 ? "1" : "0");
            } else {
                r = c.store.first("addresses", CouponOps.m("id", addressId, "userid", uid));
                if (r == null) {
                    return Reply.fail("地址不存在");
                }
            }
            for (String f : new String[]{"province_id", "city_id", "district_id", "contact", "mobile", "address", "zipcode", "default_flag"}) {
                if (c.arg(f) != null) {
                    r.addProperty(f, c.arg(f));
                }
            }
            for (JsonElement pe : c.store.collection("pcd")) {
                JsonObject p = pe.getAsJsonObject();
                if (Store.sameText(Store.text(p.get("id")), c.arg("province_id", ""))) {
                    r.add("province", p.get("provice"));
                }
                for (JsonElement ce : p.getAsJsonArray("cities")) {
                    JsonObject city = ce.getAsJsonObject();
                    if (Store.sameText(Store.text(city.get("id")), c.arg("city_id", ""))) {
                        r.add("city", city.get("city"));
                    }
                    for (JsonElement de : city.getAsJsonArray("districts")) {
                        if (Store.sameText(Store.text(de.getAsJsonObject().get("id")), c.arg("district_id", ""))) {
                            r.add("district", de.getAsJsonObject().get("district"));
                        }
                    }
                }
            }
            if ("1".equals(Store.text(r.get("default_flag")))) {
                clearOtherDefaults(c, r);
            }
            return addressId == null ? Reply.ok(r.deepCopy()) : Reply.ok("修改成功");
        }
    }

    static void clearOtherDefaults(Call c, JsonObject keep) {
        for (JsonObject o : c.store.find("addresses", CouponOps.m("userid", c.userId()))) {
            if (o != keep) {
                o.addProperty("default_flag", "0");
            }
        }
    }

    static Reply deleteAddresses(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        int n = 0;
        synchronized (c.store) {
            for (String id : TakeawayOps.ints(c.args.get("address_id"))) {
                n += c.store.delete("addresses", CouponOps.m("id", id, "userid", c.userId()));
            }
        }
        return n == 0 ? Reply.fail("地址不存在") : Reply.ok("删除成功");
    }

    static Reply setDefault(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject r = c.store.first("addresses", CouponOps.m("id", c.arg("address_id"), "userid", c.userId()));
            if (r == null) {
                return Reply.fail("地址不存在");
            }
            r.addProperty("default_flag", "1");
            clearOtherDefaults(c, r);
        }
        return Reply.ok("设置成功");
    }

    static Reply deposits(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        double lastId = c.argDouble("last_id", 0);
        int count = Math.max(1, c.argInt("count", c.store.settingInt("page_size", 20)));
        List<JsonObject> hit;
        synchronized (c.store) {
            hit = new ArrayList<JsonObject>(c.store.find("user_deposits", CouponOps.m("userid", c.userId())));
        }
        hit.sort(java.util.Comparator.comparingDouble((JsonObject r) -> -TakeawayOps.num(r.get("id"))));
        JsonArray out = new JsonArray();
        for (JsonObject r : hit) {
            if ((lastId <= 0 || TakeawayOps.num(r.get("id")) < lastId) && out.size() < count) {
                out.add(r.deepCopy());
            }
        }
        return Reply.ok(out);
    }

    /** Compares dotted versions number by number ("7.10" is newer than "7.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? (int) TakeawayOps.num(new com.google.gson.JsonPrimitive(x[i])) : 0,
                    i < y.length ? (int) TakeawayOps.num(new com.google.gson.JsonPrimitive(y[i])) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    static Reply checkVersion(Call c, JsonObject spec) {
        String latest = c.store.setting("latest_version", "1.0.0");
        boolean older = compareVersions(c.arg("version", "0"), latest) < 0;
        JsonObject msg = new JsonObject();
        msg.addProperty("version", latest);
        msg.addProperty("downloadurl", older ? "${server}download/app-" + latest + ".apk" : "");
        msg.addProperty("downloadpage", older ? "${server}download/" : "");
        msg.addProperty("description", older ? "发现新版本 " + latest : "已是最新版本");
        msg.addProperty("force", 0);
        msg.addProperty("size", older ? 36.5 : 0);
        return Reply.ok(msg);
    }

    static Reply depositOrder(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        double money = c.argDouble("money", 0);
        if (money <= 0) {
            return Reply.fail("请输入充值金额");
        }
        JsonObject order = new JsonObject();
        synchronized (c.store) {
            order.addProperty("userid", c.userId());
            order.addProperty("money", TakeawayOps.fmt(money));
            order.addProperty("pay_way", c.arg("pay_way", ""));
            order.addProperty("status", 0);
            order = c.store.insert("recharge_orders", order);
            order = order.deepCopy();
        }
        String way = c.arg("pay_way", "");
        if (!"alipay".equals(way) && !"weixin".equals(way)) {
            return Reply.fail("支付未完成，订单未支付");
        }
        String no = "CZ" + Store.text(order.get("id")) + (System.currentTimeMillis() / 1000);
        JsonObject msg = new JsonObject();
        msg.addProperty("order_id", (int) TakeawayOps.num(order.get("id")));
        msg.addProperty("order_no", no);
        msg.addProperty("order_status", 0);
        msg.addProperty("order_fee", TakeawayOps.fmt(money));
        msg.addProperty("order_name", "余额充值");
        msg.addProperty("order_url", "${server}notify/deposit");
        msg.addProperty("al_account", "pay@example.com");
        msg.addProperty("al_partner_id", "2088000000000000");
        msg.addProperty("al_orderinfo", "partner=\"2088000000000000\"&out_trade_no=\"" + no + "\"&subject=\"余额充值\"&total_fee=\""
                + TakeawayOps.fmt(money) + "\"");
        msg.add("weixin", Ops.weixin(no));
        return Reply.ok(msg);
    }

    static Reply privacyCall(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        String phone = null;
        synchronized (c.store) {
            if (c.arg("shopid") != null) {
                JsonObject shop = c.store.byId("out_shops", c.arg("shopid"));
                phone = shop == null ? null : Store.text(shop.get("telephone"));
            } else {
                JsonObject sender = c.store.byId("senders", c.arg("senderid"));
                phone = sender == null ? null : Store.text(sender.get("phone"));
            }
        }
        if (phone == null || phone.isEmpty()) {
            return Reply.fail("暂时无法联系对方");
        }
        String mobile = Store.text(c.user().get("mobile"));
        JsonObject msg = new JsonObject();
        msg.addProperty("phone", phone);
        msg.addProperty("extend", mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : mobile);
        return Reply.ok(msg);
    }

    static Reply emptyMsg(Call c, JsonObject spec) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            user.addProperty("off_cnt", 0);
            user.addProperty("off_msg", 0);
            if (Store.text(user.get("hxuname")).isEmpty()) {
                user.addProperty("hxuname", "u" + c.userId());
                user.addProperty("hxupass", Engine.digits(6));
            }
            JsonObject msg = new JsonObject();
            msg.add("hxuname", user.get("hxuname"));
            msg.add("hxupass", user.get("hxupass"));
            msg.addProperty("expire", System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
            return Reply.ok(msg);
        }
    }

    /** The notices of "notifications" whose id is in msgids, as NotificationLifeBean rows; they count as read. */
    static JsonArray notices(Call c) {
        List<String> ids = TakeawayOps.ints(c.args.get("msgids"));
        JsonArray out = new JsonArray();
        synchronized (c.store) {
            for (JsonElement e : c.store.collection("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (ids.contains(Store.text(n.get("id")))) {
                    n.addProperty("isread", true);
                    JsonObject r = new JsonObject();
                    r.add("msgid", n.get("id"));
                    r.add("title", n.get("title"));
                    r.add("image", n.get("image"));
                    r.add("mapping", n.get("mapping"));
                    r.addProperty("isread", true);
                    out.add(r);
                }
            }
        }
        return out;
    }

    static Reply notifyGame(Call c, JsonObject spec) {
        JsonObject msg = new JsonObject();
        msg.addProperty("gameurl", "${server}h5/game");
        msg.add("game", new JsonArray());
        msg.add("notify", notices(c));
        return Reply.ok(msg);
    }

    static Reply followedShops(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        JsonArray out = new JsonArray();
        synchronized (c.store) {
            List<JsonObject> hit = new ArrayList<JsonObject>();
            for (JsonObject f : c.store.find("favorites", CouponOps.m("userid", c.userId(), "type", "4"))) {
                JsonObject shop = c.store.byId("out_shops", Store.text(f.get("subjectid")));
                if (shop != null) {
                    hit.add(shop);
                }
            }
            int from = Math.max(0, c.argInt("page", 0)) * 10;
            for (int i = from; i < hit.size() && i < from + 10; i++) {
                JsonObject s = hit.get(i);
                JsonObject r = new JsonObject();
                r.add("shopid", s.get("id"));
                r.add("shopname", s.get("name"));
                r.add("logoImage", s.get("picture"));
                r.add("transit_time", s.get("avg_transit_time"));
                r.add("address", s.get("address"));
                r.add("score", s.get("score"));
                r.add("sale_count", s.get("sale_count"));
                r.add("least_money", s.get("least_money"));
                r.add("shipping_fee", s.get("shipping_fee"));
                r.add("isClose", s.get("isClose"));
                r.add("send_flag", s.get("send_flag"));
                r.add("invoice", s.get("invoice"));
                r.add("latitude", s.get("latitude"));
                r.add("longitude", s.get("longitude"));
                out.add(r);
            }
        }
        return Reply.ok(out);
    }
}
