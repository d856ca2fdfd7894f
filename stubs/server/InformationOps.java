/*
 * Part of the server stand-in (see StubServer). Classified listings (IN-1..IN-5) that a data spec can't say
 * (records and the other operations: data/in.json). Listings: houses, shops and businesses ("houses"; housetype
 * 0 a house, saletype 0 rent, 1 sale; a businesscreate's housing_type gives housetype 1 shop rental (saletype 0),
 * 2 shop transfer, 3 business transfer (saletype 2), as the list screens ask), cars ("cars") and used goods
 * ("used_goods").
 *   informationedit  the release form's options (InformationPublishParamsBean): districts, facilities, sorts,
 *                    the caller's free publishes left of charge type "type" (uset.publish_num: FREE_PUBLISHES
 *                    less the caller's listings of that kind), the priced packs of that type, the balance
 *   infopubcnt       the same count for "info_type" (InfoPubCntBean: cnt left, usepublish used)
 *   housedetail*, useddetail, carsaledetail   a listing (HouseDetailBean, UsedDetailBean,
 *                    CarSpecificInfoDetailBean) with the form's option lists; its read count goes up
 *   businesscreate, usedcreate, carsalescreate   publish the caller's listing, or edit it (id given, isup 1); istop 1
 *                    offers its top placement (informationoperation)
 *   housecreate      its spec, and a listing sent with no title (a quick release) is named by its description
 *   useddata, carsaledata   the lists (UsedMainDataBean, CarSpecificMainBean): keyword (title or description),
 *                    district_id, parent_id, type_id, min_price / max_price, userid; order_type 1 cheapest first,
 *                    2 dearest first, else newest; 20 a page from page 0
 *   housedata        the house list (HouseMainBean): keyword (title, address or description), housetype, saletype,
 *                    district (district_id), room, hall, identity, rentaltype, rent (min_rent / max_rent, or
 *                    min_tfee / max_tfee) and area (min_area / max_area) ranges, userid, isoutlet (-1 any); housetype
 *                    as sent (saletype only for houses, 0); other filters empty or 0 mean any; order_type 1 / 2
 *                    rent up / down, 3 / 4 area up / down, else recommended and newest
 *   batteryorderpay  a promotion order: kept unpaid ("info_orders"); balance is refused, Alipay / WeChat get the
 *                    pay details (BatteryPayBean) and the order stays unpaid
 *   informationoperation  the caller's listing of ftype (6 cars, 7 used goods, else houses): type 1 top (only with a
 *                    paid top order of that listing, else "506", which opens the top charge screen), 2 refresh, 3 done
 *   informationorderpay   a top order (id given) or publish pack of package pid, kept unpaid in "info_orders" as
 *                    batteryorderpay (RechargeVipPayBean)
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class InformationOps {

    static final int FREE_PUBLISHES = 5;
    static final int PAGE_SIZE = 20;

    private InformationOps() {
    }

    public static void register(Ops ops) {
        ops.register("informationedit", InformationOps::publishParams);
        ops.register("infopubcnt", InformationOps::publishCount);
        ops.register("housedetail", (c, spec) -> detail(c, "houses", "house"));
        ops.register("housedetail_sale", (c, spec) -> detail(c, "houses", "house"));
        ops.register("housedetail_shop_rental", (c, spec) -> detail(c, "houses", "house"));
        ops.register("housedetail_shop_trans", (c, spec) -> detail(c, "houses", "house"));
        ops.register("housedetail_busi_trans", (c, spec) -> detail(c, "houses", "house"));
        ops.register("useddetail", (c, spec) -> detail(c, "used_goods", "used"));
        ops.register("carsaledetail", (c, spec) -> detail(c, "cars", "car"));
        // housing_type 1 shop rental, 2 shop transfer, 3 / 4 business transfer: the housetype their lists ask
        ops.register("businesscreate", (c, spec) -> save(c, "houses", Math.max(1, Math.min(3, c.argInt("housing_type", 3)))));
        ops.register("housecreate", InformationOps::createHouse);
        ops.register("usedcreate", (c, spec) -> save(c, "used_goods", 0));
        ops.register("carsalescreate", (c, spec) -> save(c, "cars", 0));
        ops.register("useddata", (c, spec) -> list(c, "used_goods", "usedlist"));
        ops.register("carsaledata", (c, spec) -> list(c, "cars", "carsalelist"));
        ops.register("batteryorderpay", InformationOps::pay);
        ops.register("informationorderpay", InformationOps::pay);
        ops.register("informationoperation", InformationOps::operate);
        ops.register("housedata", InformationOps::houses);
    }

    /** housecreate (its spec): a quick release sends no title, so the listing is named by the start of its
     * description, as the other creates name theirs. */
    private static Reply createHouse(Call c, JsonObject spec) {
        Reply r = Engine.run(c, spec);
        if (Reply.OK.equals(r.info) && r.msg != null && r.msg.isJsonObject() && c.arg("title", "").isEmpty()) {
            synchronized (c.store) {
                JsonObject house = c.store.byId("houses", Store.text(r.msg.getAsJsonObject().get("id")));
                if (house != null) {
                    house.addProperty("title", titleOf(c, c.arg("description", "")));
                }
            }
        }
        return r;
    }

    /** The listing's title as sent, or (a quick release sends none) the start of its description. */
    private static String titleOf(Call c, String desc) {
        String title = c.arg("title", "");
        return title.isEmpty() ? desc.substring(0, Math.min(16, desc.length())) : title;
    }

    /** The collection that holds the listings of a charge type (6 cars, 7 used goods, else houses). */
    private static String collectionOf(int chargeType) {
        return chargeType == 6 ? "cars" : chargeType == 7 ? "used_goods" : "houses";
    }

    private static int used(Call c, int chargeType) {
        return c.userId() == null ? 0 : c.store.find(collectionOf(chargeType), ForumOps.m("userid", c.userId())).size();
    }

    private static JsonArray options(Call c, String collection) {
        return c.store.collection(collection).deepCopy();
    }

    static Reply publishParams(Call c, JsonObject spec) {
        JsonObject u = c.user();
        if (u == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            int type = c.argInt("type", 2);
            JsonObject out = new JsonObject();
            out.add("area", options(c, "info_districts"));
            out.add("type", options(c, "house_equipment"));
            out.add("ftype", options(c, "info_sorts"));
            JsonObject uset = new JsonObject();
            uset.addProperty("publish_num", Math.max(0, FREE_PUBLISHES - used(c, type)));
            uset.addProperty("endtime", 0);
            out.add("uset", uset);
            JsonObject balance = new JsonObject();
            balance.addProperty("flag", 1);
            balance.addProperty("money", Engine.number(u.get("money")));
            balance.addProperty("cityBalance", Engine.number(u.get("city_money")));
            balance.add("otherBalances", new JsonArray());
            out.add("balance", balance);
            out.add("list", new JsonArray());
            for (JsonObject p : c.store.find("info_publish_prices", ForumOps.m("publish_type", String.valueOf(type)))) {
                out.getAsJsonArray("list").add(p.deepCopy());
            }
            return Reply.ok(out);
        }
    }

    static Reply publishCount(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            int n = used(c, c.argInt("info_type", 2));
            JsonObject out = new JsonObject();
            out.addProperty("cnt", Math.max(0, FREE_PUBLISHES - n));
            out.addProperty("usepublish", n);
            return Reply.ok(out);
        }
    }

    static Reply detail(Call c, String collection, String kind) {
        synchronized (c.store) {
            JsonObject r = c.store.byId(collection, c.arg("id", ""));
            if (r == null) {
                return Reply.fail("信息不存在或已删除");
            }
            r.addProperty("readcount", (long) Engine.number(r.get("readcount")) + 1);
            JsonObject out = r.deepCopy();
            JsonObject owner = c.store.byId("users", Store.text(r.get("userid")));
            if (owner != null) {
                out.add("nickname", owner.get("nickname"));
                out.add("headimage", owner.get("headimage"));
            }
            if (!out.has("description")) {
                out.add("description", r.get("content"));
            }
            if (!out.has("link_man")) {
                out.add("link_man", r.get("contact"));
            }
            if (!out.has("images") || !out.get("images").isJsonArray()) {
                JsonArray images = new JsonArray();
                if (!Store.text(r.get("image")).isEmpty()) {
                    images.add(Store.text(r.get("image")));
                }
                out.add("images", images);
            }
            out.addProperty("collect_flag", c.userId() != null && c.store.first("favorites",
                    ForumOps.m("userid", c.userId(), "subjectid", Store.text(r.get("id")))) != null ? "1" : "0");
            out.addProperty("readcount", Store.text(r.get("readcount")));
            out.addProperty("share_url", "${server}share/" + kind + "/" + Store.text(r.get("id")));
            out.add("area", options(c, "info_districts"));
            out.add("ftype", options(c, "info_sorts"));
            out.add("etype", options(c, "house_equipment"));
            out.add("equipment", new JsonArray());
            return Reply.ok(out);
        }
    }

    /** Publishes (or, with an id and isup 1, edits) the caller's listing from the form's parameters. */
    static Reply save(Call c, String collection, int houseType) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            String desc = c.arg("description", "");
            if (desc.trim().length() < 5) {
                return Reply.fail("信息描述至少5个字符");
            }
            JsonObject r;
            String id = c.arg("id", "");
            if (!id.isEmpty() && !"0".equals(id)) {
                r = c.store.byId(collection, id);
                if (r == null || !c.userId().equals(Store.text(r.get("userid")))) {
                    return Reply.fail("信息不存在或已删除");
                }
            } else {
                r = new JsonObject();
                r.addProperty("userid", c.userId());
                r.addProperty("readcount", 0);
                r.addProperty("recommend", 0);
                r.addProperty("created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                r.addProperty("status", 1);
                r.addProperty("sstatus", 1);
                r.addProperty("bstatus", 0);
                r.addProperty("done_flag", 0);
                if (houseType > 0) {
                    r.addProperty("housetype", houseType);
                    r.addProperty("saletype", houseType == 1 ? 0 : 2); // a shop rental 0 (rent), a transfer 2
                }
                c.store.insert(collection, r);
            }
            for (java.util.Map.Entry<String, JsonElement> e : c.ownArgs().entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("isup") && !e.getKey().equals("userid")) {
                    r.add(e.getKey(), e.getValue());
                }
            }
            for (String k : new String[]{"latitude", "longitude"}) {
                if (Store.text(r.get(k)).isEmpty()) {
                    r.addProperty(k, 0); // a form without a location sends "": the list beans read numbers
                }
            }
            r.addProperty("title", titleOf(c, desc));
            r.addProperty("content", desc);
            r.addProperty("contact", c.arg("link_man", ""));
            r.addProperty("modified_time", System.currentTimeMillis() / 1000);
            JsonObject msg = new JsonObject();
            msg.addProperty("id", Store.text(r.get("id")));
            msg.addProperty("status", "1");
            msg.addProperty("istop", 1);
            msg.addProperty("classify_status", 1);
            msg.addProperty("add_jifen", 0);
            msg.addProperty("add_empiric", 0);
            msg.addProperty("share_title", Store.text(r.get("title")));
            msg.addProperty("share_desc", desc);
            msg.addProperty("share_img", "");
            msg.addProperty("share_url", "${server}share/info/" + Store.text(r.get("id")));
            return Reply.ok(msg);
        }
    }

    static Reply list(Call c, String collection, String key) {
        synchronized (c.store) {
            List<JsonObject> hit = c.store.find(collection, ForumOps.m("title|description~", blank(c.arg("keyword")),
                    "district_id", zero(c.arg("district_id")), "parent_id", zero(c.arg("parent_id")),
                    "type_id", zero(c.arg("type_id")), "userid", zero(c.arg("userid")),
                    "price>=", zero(c.arg("min_price")), "price<=", zero(c.arg("max_price"))));
            hit = new ArrayList<JsonObject>(hit);
            final int order = c.argInt("order_type", 0);
            Comparator<JsonObject> by = order == 1 || order == 2
                    ? Comparator.comparingDouble((JsonObject r) -> Engine.number(r.get("price")))
                    : Comparator.comparingDouble((JsonObject r) -> -Engine.number(r.get("modified_time")));
            Collections.sort(hit, order == 2 ? by.reversed() : by);
            JsonArray rows = new JsonArray();
            int from = Math.max(0, c.argInt("page", 0)) * PAGE_SIZE;
            for (int i = from; i < hit.size() && i < from + PAGE_SIZE; i++) {
                rows.add(hit.get(i).deepCopy());
            }
            JsonObject out = new JsonObject();
            out.add(key, rows);
            out.add("adlist", new JsonArray());
            out.add("area", options(c, "info_districts"));
            out.add("type", options(c, "info_sorts"));
            out.addProperty("share_title", "邵阳分类信息");
            out.addProperty("share_desc", "邵阳本地二手、车辆信息");
            out.addProperty("share_img", "");
            out.addProperty("share_url", "${server}share/info");
            return Reply.ok(out);
        }
    }

    static Reply houses(Call c, JsonObject spec) {
        synchronized (c.store) {
            String min = c.arg("min_rent") != null ? c.arg("min_rent") : c.arg("min_tfee");
            String max = c.arg("max_rent") != null ? c.arg("max_rent") : c.arg("max_tfee");
            List<JsonObject> hit = new ArrayList<JsonObject>(c.store.find("houses", ForumOps.m(
                    "title|address|content~", blank(c.arg("keyword")), "housetype", blank(c.arg("housetype")), // 0 houses (saletype 0 rent, 1 sale), 1-3 shops
                    "saletype", "0".equals(c.arg("housetype")) ? blank(c.arg("saletype")) : null, "district_id", zero(c.arg("district")), "room", zero(c.arg("room")),
                    "hall", zero(c.arg("hall")), "identity", zero(c.arg("identity")), "rental_type", zero(c.arg("rentaltype")),
                    "userid", zero(c.arg("userid")), "isoutlet", "-1".equals(c.arg("isoutlet")) ? null : blank(c.arg("isoutlet")),
                    "rent>=", zero(min), "rent<=", zero(max),
                    "housing_area>=", zero(c.arg("min_area")), "housing_area<=", zero(c.arg("max_area")))));
            final int order = c.argInt("order_type", 0);
            final String field = order == 3 || order == 4 ? "housing_area" : "rent";
            Comparator<JsonObject> by = order >= 1 && order <= 4
                    ? Comparator.comparingDouble((JsonObject r) -> Engine.number(r.get(field)))
                    : Comparator.comparingDouble((JsonObject r) -> -Engine.number(r.get("recommend")))
                    .thenComparingDouble(r -> -Engine.number(r.get("modified_time")));
            Collections.sort(hit, order == 2 || order == 4 ? by.reversed() : by);
            JsonArray rows = new JsonArray();
            int from = Math.max(0, c.argInt("page", 0)) * PAGE_SIZE;
            for (int i = from; i < hit.size() && i < from + PAGE_SIZE; i++) {
                rows.add(hit.get(i).deepCopy());
            }
            JsonObject out = new JsonObject();
            out.add("houselist", rows);
            out.add("adlist", new JsonArray());
            out.add("area", options(c, "info_districts"));
            out.addProperty("share_title", "邵阳房产");
            out.addProperty("share_desc", "邵阳房屋出租出售");
            out.addProperty("share_img", "");
            out.addProperty("share_url", "${server}share/house");
            return Reply.ok(out);
        }
    }

    private static String blank(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static String zero(String s) {
        return s == null || s.isEmpty() || "0".equals(s) || "-1".equals(s) ? null : s;
    }

    static Reply pay(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        double money = c.argDouble("money", 0);
        if (money <= 0) {
            return Reply.fail("请选择推广套餐");
        }
        JsonObject o = new JsonObject();
        synchronized (c.store) {
            o.addProperty("userid", c.userId());
            o.addProperty("money", money);
            o.addProperty("pay_way", c.arg("pay_way", ""));
            o.addProperty("other_id", c.arg("other_id", ""));
            o.addProperty("battery", c.arg("battery", ""));
            o.addProperty("pid", c.arg("pid", ""));
            o.addProperty("info_id", c.arg("id", ""));
            o.addProperty("ftype", c.arg("ftype", ""));
            o.addProperty("kind", c.arg("pid") == null ? "promotion" : c.arg("id", "").isEmpty() ? "publish" : "top");
            o.addProperty("order_no", "B" + System.currentTimeMillis());
            o.addProperty("order_status", 0);
            c.store.insert("info_orders", o);
        }
        String way = c.arg("pay_way", "");
        if (!"alipay".equals(way) && !"weixin".equals(way)) {
            return Reply.fail("支付未完成：测试服务器不收款，订单仍为未支付");
        }
        JsonObject msg = new JsonObject();
        msg.add("order_no", o.get("order_no"));
        msg.addProperty("order_id", o.get("id").getAsInt());
        msg.addProperty("order_name", c.arg("pid") == null ? "信息推广" : "信息置顶");
        msg.addProperty("order_fee", String.format(java.util.Locale.ROOT, "%.2f", money));
        msg.addProperty("order_status", 0);
        msg.addProperty("order_url", "${server}notify/batteryorder");
        msg.addProperty("al_account", "pay@example.com");
        msg.addProperty("al_partner_id", "2088000000000000");
        msg.addProperty("al_orderinfo", "out_trade_no=\"" + Store.text(o.get("order_no")) + "\"&subject=\"信息推广\"");
        return Reply.ok(msg);
    }

    static Reply operate(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject r = c.store.byId(collectionOf(c.argInt("ftype", 2)), c.arg("id", ""));
            if (r == null || !c.userId().equals(Store.text(r.get("userid")))) {
                return Reply.fail("信息不存在或已删除");
            }
            switch (c.argInt("type", 0)) {
                case 1:
                    if (c.store.first("info_orders", ForumOps.m("info_id", Store.text(r.get("id")), "kind", "top",
                            "order_status", "2")) == null) {
                        return Reply.fail("506", "置顶次数不足，请先购买置顶服务");
                    }
                    r.addProperty("recommend", 1);
                    JsonObject msg = new JsonObject();
                    msg.add("share_title", r.get("title"));
                    msg.addProperty("share_url", "${server}share/info/" + Store.text(r.get("id")));
                    msg.add("share_img", r.get("image"));
                    msg.add("share_desc", r.get("content"));
                    return Reply.ok(msg);
                case 2:
                    r.addProperty("modified_time", System.currentTimeMillis() / 1000);
                    return Reply.ok("信息已刷新");
                case 3:
                    r.addProperty("done_flag", 1);
                    return Reply.ok("信息已下架");
                default:
                    return Reply.fail("参数错误");
            }
        }
    }
}
