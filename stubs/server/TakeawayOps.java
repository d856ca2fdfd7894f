/*
 * Part of the server stand-in (see StubServer). Takeaway operations (TA) that a data spec can't say (records and
 * the other operations: data/takeaway.json):
 *   outshoplist   shop search: the records of "out_shops" whose name or keyword contain the call's keyword, best
 *                 score first, one page of 10 (page 0 first), as the home's answer {"shoplist": [...]}
 *   outshopprolist  a shop's menu: the shop ("s"), its categories of "out_prod_types" each with its products of
 *                 "out_prods" ("t": [{i, n, p: [...]}]) and every product's cart/stock row ("c": i, n, c = price,
 *                 b = box fee, k1 = stock) that the app checks its stored cart against; a typeid (one category's
 *                 page; 0, the app's 全部分类, is every category's) or keyword (the in-shop search, in the dish's
 *                 name or text) also answers "p", those dishes, one page of 10 (page 0 first), and "t" holds only
 *                 that category
 *   (on the uni channel the menu is asked as outshopindex; it and outaddorder take the shop from "uni_out_shops", and
 *                 the order keeps the shop's uni_appid)
 *   outaddorder   places an order for the caller: each of "prods" ({id, count}) is looked up in the shop's
 *                 "out_prods" (else its set meals, "out_packages"); goods = price x count plus box fees; below
 *                 the shop's least_money it fails; the
 *                 shop's shipping fee is added unless send_type is 1 (pickup); a coupon_id of the caller's unused
 *                 coupons usable at the shop whose required_money the goods reach comes off (it is used up, else
 *                 the order fails); the order is stored unpaid
 *                 (order_status 1) in "out_orders" and answered as the order (its id is also orderid)
 *   outorderparam the checkout's parameters (data/takeaway.json) with coupon_num, how many coupons couponlist offers
 *   outorderpay   pays the caller's unpaid order: Alipay/WeChat get the pay details of the order's actual fee (the
 *                 order stays unpaid: nothing here completes a payment); any other way fails with the order unpaid
 *   outaddaddress / outchangeaddress / outdeleteaddress   the caller's delivery addresses ("out_addresses", whose
 *                 address_id is the record id): add one, change the caller's own one named by address_id, delete
 *                 the caller's own ones named in the address_id array; a default address clears the others' flag;
 *                 an added one answers {"address_id": id}
 *   outshopindex / outshopdata   the shop lists by category, keyword, filters and sort (see shopList); page 0 of
 *                 outshopindex also carries the takeaway home's rows (see homeRows)
 *   outorderdetail  the caller's order (spec in data/takeaway.json) with its order_process computed from its state
 *                 (see orderDetail)
 *   outorderstatus  asks whether an order is paid (2: only a paid one answers 500), confirms receipt (6), cancels
 *                 an unpaid one (8); also the other kinds' *orderstatus (OrOps)
 *   outshopcmtsubmit  rates a finished order once, into "shop_comments"; outaddordernewguest = outaddorder for a
 *                 caller with no takeaway order yet (usershoppingidentity's newguest)
 *   orderpaysuccess  the pay success page of the caller's paid order (data/takeaway.json) with need_time, when it
 *                 comes: the order's planned_time, else its shop's usual delivery time (avg_transit_time)
 *   outproddetailnew, shophotsearch, getuserphonelist, usershoppingidentity, deleteinvoice, quickoutorder:
 *                 see each handler
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class TakeawayOps {

    static final int PAGE_SIZE = 10;

    private TakeawayOps() {
    }

    public static void register(Ops ops) {
        ops.register("outshoplist", (c, spec) -> searchShops(c));
        ops.register("outshopprolist", (c, spec) -> shopMenu(c, "out_shops"));
        ops.register("outaddorder", (c, spec) -> addOrder(c, "out_shops"));
        ops.register("uni:outshopindex", (c, spec) -> shopMenu(c, "uni_out_shops")); // the uni shop page asks its menu by this name
        ops.register("uni:outaddorder", (c, spec) -> addOrder(c, "uni_out_shops"));
        ops.register("outorderparam", TakeawayOps::orderParam);
        ops.register("outorderpay", (c, spec) -> payOrder(c));
        ops.register("outaddaddress", (c, spec) -> saveAddress(c, null));
        ops.register("outchangeaddress", (c, spec) -> saveAddress(c, c.arg("address_id")));
        ops.register("outdeleteaddress", TakeawayOps::deleteAddresses);
        ops.register("outorderstatus", (c, spec) -> orderStatus(c, "out_orders", "user_id"));
        ops.register("outorderdetail", TakeawayOps::orderDetail);
        ops.register("outaddordernewguest", (c, spec) -> c.userId() != null && !c.store.find("out_orders", CouponOps.m("user_id", c.userId())).isEmpty()
                ? Reply.fail("新客专享，仅限首次下单") : addOrder(c, "out_shops"));
        ops.register("outshopcmtsubmit", TakeawayOps::rateOrder);
        ops.register("outshopindex", (c, spec) -> homeRows(c, shopList(c)));
        ops.register("outshopdata", (c, spec) -> shopList(c));
        ops.register("outproddetailnew", TakeawayOps::prodDetail);
        ops.register("shophotsearch", TakeawayOps::shopHotWords);
        ops.register("getuserphonelist", TakeawayOps::userPhones);
        ops.register("usershoppingidentity", TakeawayOps::shoppingIdentity);
        ops.register("deleteinvoice", TakeawayOps::deleteInvoices);
        ops.register("quickoutorder", TakeawayOps::quickOrder);
        ops.register("orderpaysuccess", TakeawayOps::paySuccess);
    }

    /** quickoutorder: the caller's latest takeaway order under way (paid, cash on delivery or on its way; orderid
     * names one) as {userid, orderid, tips, logo}; none under way answers an empty list. */
    static Reply quickOrder(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        JsonObject last = null;
        synchronized (c.store) {
            for (JsonElement e : c.store.collection("out_orders")) {
                JsonObject o = e.getAsJsonObject();
                int status = (int) num(o.get("order_status"));
                if (Store.sameText(Store.text(o.get("user_id")), c.userId()) && (status == 2 || status == 3 || status == 5)
                        && (c.arg("orderid") == null || Store.sameText(c.arg("orderid"), Store.text(o.get("id"))))
                        && (last == null || Store.text(o.get("add_time")).compareTo(Store.text(last.get("add_time"))) >= 0)) {
                    last = o;
                }
            }
            if (last == null) {
                return Reply.ok(new JsonArray());
            }
            int status = (int) num(last.get("order_status"));
            JsonObject shop = c.store.byId(last.has("uni_appid") ? "uni_out_shops" : "out_shops", Store.text(last.get("shopid")));
            JsonObject msg = new JsonObject();
            msg.addProperty("userid", c.userId());
            msg.addProperty("orderid", Store.text(last.get("id")));
            msg.addProperty("tips", Store.text(last.get("shop_name")) + (status == 5 ? "：骑手正在配送" : "：商家已接单，正在备餐"));
            msg.add("logo", shop == null ? null : shop.get("picture"));
            return Reply.ok(msg);
        }
    }

    /**
     * outorderdetail: the order as its spec answers it, with order_process, the steps (TakeawayOrderStatusBean ctype,
     * the last the current one, as the detail screens read them) that its order_status (before a cancel request, its
     * prev_status) and sender_status have reached: placed (1), paid (2), taken by the shop (3: order_status 5 or a
     * rider), the rider's (sender_status 1 on the way to the shop 4, 2 at the shop 8, 3 delivering 9, 4 and up
     * delivered 10), received (14: order_status 6); a cancel request (11), then cancelled (12) or revoked (24). A
     * step's time is the order's own (add_time, cancel_time, finish_time), else the order's track with its words.
     */
    static Reply orderDetail(Call c, JsonObject spec) {
        Reply r = Engine.run(c, spec);
        if (!r.msg.isJsonObject()) {
            return r;
        }
        JsonObject o = r.msg.getAsJsonObject();
        int status = (int) num(o.get("order_status"));
        int was = status == 7 || status == 8 ? (int) num(o.get("prev_status")) : status;
        int sender = (int) num(o.get("sender_status"));
        List<JsonObject> tracks = c.store.find("order_tracks", CouponOps.m("orderid", Store.text(o.get("orderid"))));
        JsonArray steps = new JsonArray();
        step(tracks, o, steps, 1, "下单成功", "add_time");
        if (was == 2 || was >= 5) {
            step(tracks, o, steps, 2, "支付成功", "pay_time");
        }
        if (was >= 5 || (was == 2 && sender > 0)) {
            step(tracks, o, steps, 3, "商家已接单", null);
        }
        String[] rider = {"配送员已接单", "配送员已到店", "骑手已取餐，正在配送", "已送达"};
        for (int i = 0; i < rider.length && i < sender && was >= 2; i++) {
            step(tracks, o, steps, new int[]{4, 8, 9, 10}[i], rider[i], null);
        }
        if (was == 6) {
            step(tracks, o, steps, 14, "确认收货", "finish_time");
        }
        if (status == 7 || status == 8 || num(o.get("revoke_no")) >= 1) {
            step(tracks, o, steps, 11, "申请取消订单", "cancel_time");
            if (status == 8 && was >= 2) {
                step(tracks, o, steps, 12, "订单已取消", null);
            } else if (status != 7 && status != 8) {
                step(tracks, o, steps, 24, "撤回取消申请", null);
            }
        }
        o.add("order_process", steps);
        return r;
    }

    private static void step(List<JsonObject> tracks, JsonObject order, JsonArray steps, int ctype, String title, String timeField) {
        String time = timeField == null ? "" : Store.text(order.get(timeField));
        for (JsonObject t : tracks) {
            if (time.isEmpty() && title.equals(Store.text(t.get("remark")))) {
                time = Store.text(t.get("addtime"));
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("ctype", ctype);
        s.addProperty("ctitle", title);
        s.addProperty("ctime", time);
        steps.add(s);
    }

    /**
     * outorderstatus (and the other kinds' *orderstatus): orderstatus 2 asks whether the caller's order is paid
     * (answered only when it is: nothing here pays an order); 6 confirms a delivered order as received;
     * 8 cancels an unpaid one. The answer is the bean TakeOrderStatusBean (what the finish earned: nothing).
     */
    static Reply orderStatus(Call c, String orders, String userField) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        int want = c.argInt("orderstatus", 0);
        synchronized (c.store) {
            JsonObject order = c.store.byId(orders, c.arg("orderid"));
            if (order == null || !Store.sameText(Store.text(order.get(userField)), c.userId())) {
                return Reply.fail("订单不存在");
            }
            int now = (int) num(order.get("order_status"));
            if (want == 2 && (now <= 1 || now == 8)) {
                return Reply.fail("订单未支付");
            } else if (want == 6 && now != 2 && now != 3 && now != 5) {
                return Reply.fail(now == 6 ? "订单已完成" : "订单当前不能确认收货");
            } else if (want == 8 && now != 1) {
                return Reply.fail("订单已支付，请申请退款");
            } else if (want != 2 && want != 6 && want != 8) {
                return Reply.fail("不支持的订单状态: " + want);
            }
            if (want != 2) {
                order.addProperty("order_status", want);
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("add_jifen", 0);
            msg.addProperty("add_empiric", 0);
            msg.addProperty("add_money", 0);
            msg.addProperty("coupon_count", 0);
            msg.addProperty("coupon_money", "0");
            msg.addProperty("finish_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            return Reply.ok(msg);
        }
    }

    /** outshopcmtsubmit: the caller rates a finished order once; the rating joins the shop's "shop_comments". */
    static Reply rateOrder(Call c, JsonObject spec) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject order = c.store.byId("out_orders", c.arg("orderid"));
            if (order == null || !Store.sameText(Store.text(order.get("user_id")), c.userId())) {
                return Reply.fail("订单不存在");
            }
            if ((int) num(order.get("order_status")) != 6) {
                return Reply.fail("订单完成后才能评价");
            }
            if ((int) num(order.get("is_cmt")) == 1) {
                return Reply.fail("该订单已评价");
            }
            if (c.arg("quality_score") == null || c.arg("content", "").trim().isEmpty()) {
                return Reply.fail("请填写评分和评价内容");
            }
            JsonObject r = new JsonObject();
            r.add("shopid", order.get("shopid"));
            r.add("shopname", order.get("shop_name"));
            r.add("orderid", order.get("id"));
            r.addProperty("userid", c.userId());
            r.add("nickname", user.get("nickname"));
            r.add("headimage", user.get("headimage"));
            r.addProperty("score", c.arg("quality_score"));
            r.addProperty("quality_score", c.arg("quality_score"));
            r.addProperty("server_score", c.arg("server_score", ""));
            r.addProperty("transit_score", c.arg("transit_score", ""));
            r.addProperty("transit_time", c.arg("actual_time", ""));
            r.addProperty("content", c.arg("content"));
            r.addProperty("sender_content", c.arg("sender_content", ""));
            r.addProperty("anonymous", c.argInt("anonymous", 0));
            r.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
            r.addProperty("prod_count", (int) num(order.get("prod_count")));
            JsonArray pics = new JsonArray();
            JsonElement imgs = c.args.get("images");
            if (imgs != null && imgs.isJsonArray()) {
                for (JsonElement e : imgs.getAsJsonArray()) {
                    pics.add(e.isJsonObject() ? e.getAsJsonObject().get("url") : e);
                }
            }
            r.add("pictures", pics);
            r.add("thb_pictures", pics.deepCopy());
            r = c.store.insert("shop_comments", r);
            order.addProperty("is_cmt", 1);
            JsonObject msg = new JsonObject();
            msg.add("id", r.get("id"));
            msg.addProperty("add_jifen", 0);
            msg.addProperty("add_empiric", 0);
            return Reply.ok(msg);
        }
    }

    /**
     * outshopindex / outshopdata: the shops of "out_shops" of the category typeid (0 = all) whose name or
     * keyword hold keyword, kept by the filters the list sends (filter_service: 0 new shop, 1 no minimum,
     * 2 free delivery, other types when the shop's "services" name them; filter_market: the shop's
     * "markets"; scope = at most so many km away; shop_score = at least that score), sorted by ordertype
     * (0 as stored, 1 nearest, 2 best score, 3 lowest minimum, 4 most sold), one page of 10 (page 0 first),
     * as {"shoplist", "type" (the categories), ...}.
     */
    static Reply shopList(Call c) {
        String typeId = c.arg("typeid", "0");
        String keyword = c.arg("keyword", "").trim().toLowerCase();
        List<String> service = ints(c.args.get("filter_service"));
        List<String> market = ints(c.args.get("filter_market"));
        double scope = c.argDouble("scope", 0);
        double score = c.argDouble("shop_score", 0);
        List<JsonObject> hit = new ArrayList<JsonObject>();
        JsonArray types = new JsonArray();
        synchronized (c.store) {
            for (JsonElement e : c.store.collection("out_shops")) {
                JsonObject s = e.getAsJsonObject();
                boolean ok = "0".equals(typeId) || Store.sameText(typeId, Store.text(s.get("typeid")));
                ok &= (Store.text(s.get("name")) + " " + Store.text(s.get("keyword"))).toLowerCase().contains(keyword);
                ok &= scope <= 0 || num(new JsonPrimitive(Store.text(s.get("distance")).replace("km", ""))) <= scope;
                ok &= num(s.get("score")) >= score;
                for (String f : service) {
                    ok &= "0".equals(f) ? num(s.get("newshop")) == 1 : "1".equals(f) ? num(s.get("least_money")) == 0
                            : "2".equals(f) ? num(s.get("shipping_fee")) == 0 : ints(s.get("services")).contains(f);
                }
                for (String f : market) {
                    ok &= ints(s.get("markets")).contains(f);
                }
                if (ok) {
                    hit.add(s.deepCopy());
                }
            }
            for (JsonElement e : c.store.collection("out_types")) {
                types.add(e.deepCopy());
            }
        }
        int order = c.argInt("ordertype", 0);
        Comparator<JsonObject> by = order == 1 ? Comparator.comparingDouble((JsonObject r) -> num(new JsonPrimitive(Store.text(r.get("distance")).replace("km", ""))))
                : order == 2 ? Comparator.comparingDouble((JsonObject r) -> -num(r.get("score")))
                : order == 3 ? Comparator.comparingDouble((JsonObject r) -> num(r.get("least_money")))
                : order == 4 ? Comparator.comparingDouble((JsonObject r) -> -num(r.get("sale_count"))) : null;
        if (by != null) {
            Collections.sort(hit, by);
        }
        int from = Math.max(0, c.argInt("page", 0)) * PAGE_SIZE;
        JsonArray shops = new JsonArray();
        for (int i = from; i < hit.size() && i < from + PAGE_SIZE; i++) {
            shops.add(hit.get(i));
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("name", "外卖");
        msg.addProperty("typeid", typeId);
        msg.addProperty("list_style", 1);
        msg.addProperty("cache", 0);
        msg.addProperty("type_layout", 1);
        msg.add("type", types);
        msg.add("shoplist", shops);
        return Reply.ok(msg);
    }

    /**
     * Page 0 of the takeaway home (outshopindex) adds its rows to the shop list: "ad" (records "out_ads"),
     * "index_set" ("out_index_set"), the page templates "tpls" ("out_tpls"), "user_sign" (userSign) and "buyshop",
     * the shops of the caller's finished orders (order_status 6), latest first.
     */
    static Reply homeRows(Call c, Reply list) {
        if (c.argInt("page", 0) > 0 || !(list.msg instanceof JsonObject)) {
            return list;
        }
        JsonObject msg = (JsonObject) list.msg;
        JsonArray buyshop = new JsonArray();
        synchronized (c.store) {
            msg.add("ad", c.store.collection("out_ads").deepCopy());
            msg.add("index_set", c.store.collection("out_index_set").deepCopy());
            msg.add("tpls", c.store.collection("out_tpls").deepCopy());
            msg.add("user_sign", userSign(c));
            List<JsonObject> orders = c.userId() == null ? new ArrayList<JsonObject>()
                    : c.store.find("out_orders", CouponOps.m("user_id", c.userId(), "order_status", "6"));
            orders.sort(Comparator.comparing((JsonObject o) -> Store.text(o.get("add_time"))).reversed());
            List<String> seen = new ArrayList<String>();
            for (JsonObject o : orders) {
                JsonObject shop = c.store.byId("out_shops", Store.text(o.get("shopid")));
                if (shop != null && !seen.contains(Store.text(shop.get("id")))) {
                    seen.add(Store.text(shop.get("id")));
                    buyshop.add(shop.deepCopy());
                }
            }
        }
        msg.add("buyshop", buyshop);
        return list;
    }

    /**
     * The sign days of the takeaway home (SignBean): one a day of "out_sign_days" ("m" a coupon's money, as
     * coupons.m); the caller's run of daily sign-ins ("out_signs": userid, date yyyy-MM-dd) that reaches today or
     * yesterday is that many days signed (is_sign "1"), and the next day is today's to sign (sign_flag "1") unless
     * today is signed. No caller: none signed, the first day to sign.
     */
    static JsonArray userSign(Call c) {
        List<String> dates = new ArrayList<String>();
        if (c.userId() != null) {
            for (JsonObject s : c.store.find("out_signs", CouponOps.m("userid", c.userId()))) {
                dates.add(Store.text(s.get("date")));
            }
        }
        java.time.LocalDate day = java.time.LocalDate.now();
        boolean today = dates.contains(day.toString());
        if (!today) {
            day = day.minusDays(1);
        }
        int run = 0;
        while (dates.contains(day.toString())) {
            run++;
            day = day.minusDays(1);
        }
        JsonArray days = c.store.collection("out_sign_days");
        JsonArray out = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject d = days.get(i).getAsJsonObject();
            JsonObject sign = new JsonObject();
            sign.addProperty("is_sign", i < run ? "1" : "0");
            sign.addProperty("sign_flag", i == run && !today ? "1" : "0");
            if (d.has("m")) {
                JsonObject coupon = new JsonObject();
                coupon.add("m", d.get("m"));
                sign.add("coupons", coupon);
            }
            out.add(sign);
        }
        return out;
    }

    /** The texts of a JSON array (or of a "[1,2]" / "1,2" text). */
    static List<String> ints(JsonElement e) {
        List<String> out = new ArrayList<String>();
        if (e != null && e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            e = s.startsWith("[") ? com.google.gson.JsonParser.parseString(s) : null;
            if (e == null) {
                for (String x : s.split(",")) {
                    if (!x.trim().isEmpty()) {
                        out.add(x.trim());
                    }
                }
            }
        }
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(Store.text(x));
            }
        }
        return out;
    }

    /** outproddetailnew: one dish of a shop {p: the dish, s: the shop, c: the dish's cart/stock row}. */
    static Reply prodDetail(Call c, JsonObject spec) {
        String shops = "uni".equals(c.channel) ? "uni_out_shops" : "out_shops";
        synchronized (c.store) {
            String shopId = c.arg("shopid", "");
            JsonObject prod = null;
            for (JsonElement e : c.store.collection("out_prods")) {
                JsonObject p = e.getAsJsonObject();
                if (Store.sameText(Store.text(p.get("i")), c.arg("prodid", ""))
                        && (shopId.isEmpty() || Store.sameText(Store.text(p.get("shopid")), shopId))) {
                    prod = p; // the shop menu sends no shopid: the dish's own shop then
                }
            }
            JsonObject shop = prod == null ? null : c.store.byId(shops, shopId.isEmpty() ? Store.text(prod.get("shopid")) : shopId);
            if (shop == null || prod == null) {
                return Reply.fail("商品已下架");
            }
            JsonObject item = new JsonObject();
            item.add("i", prod.get("i"));
            item.add("n", prod.get("n"));
            item.addProperty("c", num(prod.get("c")));
            item.addProperty("b", num(prod.get("b")));
            item.add("o", prod.get("o"));
            item.add("k1", prod.get("k1"));
            JsonArray cart = new JsonArray();
            cart.add(item);
            JsonObject msg = new JsonObject();
            JsonObject dish = prod.deepCopy();
            if (!dish.has("pa") && dish.has("p")) {
                JsonArray pictures = new JsonArray(); // the dish page's pictures: its own one where it has no others
                pictures.add(dish.get("p"));
                dish.add("pa", pictures);
            }
            msg.add("p", dish);
            msg.add("s", shop.deepCopy());
            msg.add("c", cart);
            return Reply.ok(msg);
        }
    }

    /** shophotsearch: the words of the shop's "keyword" field {"keyword": [...]}. */
    static Reply shopHotWords(Call c, JsonObject spec) {
        JsonObject shop;
        synchronized (c.store) {
            shop = c.store.byId("out_shops", c.arg("shopid"));
        }
        if (shop == null) {
            return Reply.fail("店铺不存在");
        }
        JsonArray words = new JsonArray();
        for (String w : Store.text(shop.get("keyword")).split("\\s+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        JsonObject msg = new JsonObject();
        msg.add("keyword", words);
        return Reply.ok(msg);
    }

    /** getuserphonelist: the phone numbers the caller has used: the account's and those of the delivery addresses. */
    static Reply userPhones(Call c, JsonObject spec) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonArray phones = new JsonArray();
        phones.add(Store.text(user.get("mobile")));
        synchronized (c.store) {
            for (JsonElement e : c.store.collection("out_addresses")) {
                JsonObject a = e.getAsJsonObject();
                JsonPrimitive m = new JsonPrimitive(Store.text(a.get("mobile")));
                if (Store.sameText(Store.text(a.get("userid")), c.userId()) && !phones.contains(m)) {
                    phones.add(m);
                }
            }
        }
        return Reply.ok(phones);
    }

    /** usershoppingidentity: the checkout's balance and addresses, newguest 1 while the caller has no takeaway order. */
    static Reply shoppingIdentity(Call c, JsonObject spec) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonObject msg = new JsonObject();
        JsonArray addresses = new JsonArray();
        int orders = 0;
        synchronized (c.store) {
            for (JsonElement e : c.store.collection("out_addresses")) {
                if (Store.sameText(Store.text(e.getAsJsonObject().get("userid")), c.userId())) {
                    addresses.add(e.deepCopy());
                }
            }
            for (JsonElement e : c.store.collection("out_orders")) {
                orders += Store.sameText(Store.text(e.getAsJsonObject().get("user_id")), c.userId()) ? 1 : 0;
            }
        }
        msg.addProperty("balance", num(user.get("money")));
        msg.addProperty("city_balance", num(user.get("city_money")));
        msg.add("addlist", addresses);
        msg.addProperty("newguest", orders == 0 ? 1 : 0);
        msg.addProperty("platguest", orders == 0 ? 1 : 0);
        msg.addProperty("servertime", System.currentTimeMillis() / 1000);
        return Reply.ok(msg);
    }

    /** deleteinvoice: removes the caller's invoice titles named in the fid array. */
    static Reply deleteInvoices(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        List<String> wanted = ints(c.args.get("fid"));
        int n = 0;
        synchronized (c.store) {
            for (java.util.Iterator<JsonElement> it = c.store.collection("out_invoices").iterator(); it.hasNext(); ) {
                JsonObject o = it.next().getAsJsonObject();
                if (wanted.contains(Store.text(o.get("id"))) && Store.sameText(Store.text(o.get("userid")), c.userId())) {
                    it.remove();
                    n++;
                }
            }
        }
        return n == 0 ? Reply.fail("发票抬头不存在") : Reply.ok("删除成功");
    }

    static Reply searchShops(Call c) {
        String keyword = c.arg("keyword", "").trim();
        if (keyword.isEmpty()) {
            return Reply.fail("请输入搜索关键词");
        }
        List<JsonObject> hit = new ArrayList<JsonObject>();
        synchronized (c.store) {
            for (JsonElement e : c.store.collection("out_shops")) {
                JsonObject r = e.getAsJsonObject();
                if (Store.text(r.get("name")).contains(keyword) || Store.text(r.get("keyword")).contains(keyword)) {
                    hit.add(r.deepCopy());
                }
            }
        }
        Collections.sort(hit, Comparator.comparingDouble((JsonObject r) -> -num(r.get("score"))));
        int page = Math.max(0, c.argInt("page", 0));
        JsonArray shops = new JsonArray();
        for (int i = page * PAGE_SIZE; i < hit.size() && i < (page + 1) * PAGE_SIZE; i++) {
            shops.add(hit.get(i));
        }
        JsonObject msg = new JsonObject();
        msg.add("shoplist", shops);
        return Reply.ok(msg);
    }

    static double num(JsonElement e) {
        try {
            return Double.parseDouble(Store.text(e));
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static Reply shopMenu(Call c, String shops) {
        String shopId = c.arg("shopid");
        JsonObject msg = new JsonObject();
        JsonArray types = new JsonArray();
        JsonArray cart = new JsonArray();
        String typeId = c.arg("typeid");
        String only = "0".equals(typeId) ? null : typeId; // typeid 0 is the app's 全部分类: every category
        String keyword = c.arg("keyword", "").trim().toLowerCase();
        JsonArray found = new JsonArray(); // the dishes of the asked type / keyword, all pages
        synchronized (c.store) {
            JsonObject shop = c.store.byId(shops, shopId);
            if (shop == null) {
                return Reply.fail("店铺不存在");
            }
            JsonObject s = shop.deepCopy();
            s.add("coupons", shopCoupons(c, shopId));
            msg.add("s", s);
            for (JsonElement te : c.store.collection("out_prod_types")) {
                JsonObject t = te.getAsJsonObject();
                if (!Store.sameText(Store.text(t.get("shopid")), shopId)) {
                    continue;
                }
                JsonArray prods = new JsonArray();
                for (JsonElement pe : c.store.collection("out_prods")) {
                    JsonObject p = pe.getAsJsonObject();
                    if (Store.sameText(Store.text(p.get("shopid")), shopId)
                            && Store.sameText(Store.text(p.get("t")), Store.text(t.get("id")))) {
                        prods.add(p.deepCopy());
                        if ((only == null || Store.sameText(only, Store.text(t.get("id"))))
                                && (Store.text(p.get("n")) + " " + Store.text(p.get("d"))).toLowerCase().contains(keyword)) {
                            found.add(p.deepCopy());
                        }
                        JsonObject item = new JsonObject();
                        item.add("i", p.get("i"));
                        item.add("n", p.get("n"));
                        item.addProperty("c", num(p.get("c")));
                        item.addProperty("b", num(p.get("b")));
                        item.add("o", p.get("o"));
                        item.add("k1", p.get("k1"));
                        cart.add(item);
                    }
                }
                if (only != null && !Store.sameText(only, Store.text(t.get("id")))) {
                    continue;
                }
                JsonObject type = new JsonObject();
                type.add("i", t.get("id"));
                type.add("n", t.get("n"));
                type.add("p", prods);
                types.add(type);
            }
        }
        msg.add("t", types);
        msg.add("c", cart);
        if (typeId != null || !keyword.isEmpty()) { // a type page or an in-shop search: "p", one page of 10 (page 0 first)
            JsonArray page = new JsonArray();
            int from = Math.max(0, c.argInt("page", 0)) * PAGE_SIZE;
            for (int i = from; i < found.size() && i < from + PAGE_SIZE; i++) {
                page.add(found.get(i));
            }
            msg.add("p", page);
        }
        return Reply.ok(msg);
    }

    /** The shop's coupon packet (TakeAwayCouponsEntity): its coupons of "coupons" still offered, is_get 1 once the
     * caller holds them all; null when the shop offers none. */
    static JsonElement shopCoupons(Call c, String shopId) {
        List<String> ids = new ArrayList<String>();
        double money = 0;
        double full = 0;
        String to = "";
        boolean all = true;
        for (JsonObject r : c.store.find("coupons", CouponOps.m("shopid", shopId, "num>=", "1"))) {
            ids.add(Store.text(r.get("id")));
            money += num(r.get("money"));
            full = Math.max(full, num(r.get("required_money")));
            to = Store.text(r.get("to_time"));
            all &= c.userId() != null && !c.store.find("user_coupons", CouponOps.m("userid", c.userId(), "coupon_id", Store.text(r.get("id")))).isEmpty();
        }
        if (ids.isEmpty()) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        JsonObject o = new JsonObject();
        o.addProperty("couponids", String.join(",", ids));
        o.addProperty("name", "进店领券");
        o.addProperty("money", money);
        o.addProperty("full_money", full);
        o.addProperty("to_time", to);
        o.addProperty("is_over", 0);
        o.addProperty("is_get", all ? 1 : 0);
        o.addProperty("mid", shopId);
        o.addProperty("count", ids.size());
        return o;
    }

    static Reply addOrder(Call c, String shops) {
        JsonObject user = c.user();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonElement prods = c.args.get("prods");
        if (prods != null && prods.isJsonPrimitive()) {
            prods = com.google.gson.JsonParser.parseString(prods.getAsString());
        }
        if (prods == null || !prods.isJsonArray() || prods.getAsJsonArray().size() == 0) {
            return Reply.fail("请选择商品");
        }
        String shopId = c.arg("shopid");
        JsonObject order = new JsonObject();
        synchronized (c.store) {
            JsonObject shop = c.store.byId(shops, shopId);
            if (shop == null) {
                return Reply.fail("店铺不存在");
            }
            double goods = 0;
            double box = 0;
            int count = 0;
            JsonArray sub = new JsonArray();
            for (JsonElement e : prods.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject prod = null;
                for (JsonElement pe : c.store.collection("out_prods")) {
                    JsonObject p = pe.getAsJsonObject();
                    if (Store.sameText(Store.text(p.get("i")), Store.text(line.get("id")))
                            && Store.sameText(Store.text(p.get("shopid")), shopId)) {
                        prod = p;
                    }
                }
                for (JsonObject pack : prod != null ? new ArrayList<JsonObject>()
                        : c.store.find("out_packages", CouponOps.m("id", Store.text(line.get("id")), "shopid", shopId, "status", "1"))) {
                    prod = new JsonObject(); // a set meal of the shop (packagebuydetail): its price and box fee
                    prod.add("i", pack.get("id"));
                    prod.add("n", pack.get("name"));
                    prod.add("p", pack.get("packpic"));
                    prod.add("c", pack.get("price"));
                    prod.add("b", pack.get("boxfee"));
                }
                int n = (int) num(line.get("count"));
                if (prod == null || n <= 0) {
                    return Reply.fail("商品已下架");
                }
                goods += num(prod.get("c")) * n;
                box += num(prod.get("b")) * n;
                count += n;
                JsonObject s = new JsonObject();
                s.addProperty("goods_id", (int) num(prod.get("i")));
                s.add("goods_name", prod.get("n"));
                s.add("goods_pic", prod.get("p"));
                s.addProperty("goods_number", String.valueOf(n));
                s.addProperty("goods_price", Store.text(prod.get("c")));
                s.addProperty("mealfee", num(prod.get("b")));
                sub.add(s);
            }
            if (goods < num(shop.get("least_money"))) {
                return Reply.fail("未达到起送价¥" + Store.text(shop.get("least_money")));
            }
            double shipping = c.argInt("send_type", 0) == 1 ? 0 : num(shop.get("shipping_fee"));
            JsonObject coupon = null;
            for (JsonElement e : c.arg("coupon_id") == null ? new JsonArray() : CouponOps.usableList(c)) {
                coupon = Store.sameText(Store.text(e.getAsJsonObject().get("id")), c.arg("coupon_id")) ? e.getAsJsonObject() : coupon;
            }
            if (c.arg("coupon_id") != null && (coupon == null || goods + box < num(coupon.get("required_money")))) {
                return Reply.fail("优惠券不可用");
            }
            double off = coupon == null ? 0 : Math.min(goods + box, num(coupon.get("money")));
            double total = Math.round((goods + box - off + shipping) * 100) / 100.0;
            if (coupon != null) {
                c.store.first("user_coupons", CouponOps.m("id", c.arg("coupon_id"), "userid", c.userId())).addProperty("status", 1);
                order.add("coupon_id", coupon.get("id"));
                order.add("coupon_name", coupon.get("coupon_name"));
                order.addProperty("coupon_fee", fmt(off));
            }
            order = c.store.insert("out_orders", order);
            String id = Store.text(order.get("id"));
            order.addProperty("orderid", id);
            order.addProperty("order_no", "TO" + id + (System.currentTimeMillis() / 1000));
            order.addProperty("user_id", c.userId());
            order.addProperty("shopid", shopId);
            order.addProperty("company_id", shopId);
            order.add("shop_name", shop.get("name"));
            if (shop.has("uni_appid")) {
                order.add("uni_appid", shop.get("uni_appid"));
            }
            order.add("shop_address", shop.get("address"));
            order.add("comtel", shop.get("telephone"));
            order.addProperty("consignee", c.arg("consignee", ""));
            order.addProperty("mobile", c.arg("mobile", ""));
            order.addProperty("address", c.arg("address", ""));
            order.addProperty("remarks", c.arg("remarks", ""));
            order.addProperty("planned_time", c.arg("planned_time", ""));
            order.addProperty("invoice_title", c.arg("invoice_title", ""));
            order.addProperty("pay_way", c.arg("pay_way", "online"));
            order.addProperty("send_type", c.argInt("send_type", 0));
            order.addProperty("order_type", c.argInt("send_type", 0) == 1 ? 2 : 1);
            order.addProperty("shipping_fee", fmt(shipping));
            order.addProperty("total_fee", fmt(total));
            order.addProperty("actual_fee", fmt(total));
            order.addProperty("ordertotal", total);
            order.addProperty("prod_count", count);
            order.addProperty("goodscount", String.valueOf(count));
            order.addProperty("goods_name", Store.text(sub.get(0).getAsJsonObject().get("goods_name")));
            order.addProperty("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            order.addProperty("order_status", 1); // 1 = unpaid (TakeawayOrderStatusType steps)
            order.addProperty("discount_falg", 0);
            order.addProperty("reward_flag", "0"); // the rider not tipped yet
            order.add("sub", sub);
            order = order.deepCopy();
        }
        return Reply.ok(order);
    }

    static Reply orderParam(Call c, JsonObject spec) {
        Reply r = Engine.run(c, spec);
        if (Reply.OK.equals(r.info) && r.msg.isJsonObject()) {
            synchronized (c.store) {
                r.msg.getAsJsonObject().addProperty("coupon_num", CouponOps.usableList(c).size());
            }
        }
        return r;
    }

    static Reply paySuccess(Call c, JsonObject spec) {
        Reply r = Engine.run(c, spec);
        if (Reply.OK.equals(r.info) && r.msg.isJsonObject()) {
            synchronized (c.store) {
                JsonObject order = c.store.byId("out_orders", c.arg("orderid"));
                JsonObject shop = c.store.byId(order.has("uni_appid") ? "uni_out_shops" : "out_shops", Store.text(order.get("shopid")));
                String planned = Store.text(order.get("planned_time"));
                r.msg.getAsJsonObject().addProperty("need_time", !planned.isEmpty() || shop == null ? planned : Store.text(shop.get("avg_transit_time")));
            }
        }
        return r;
    }

    static Reply payOrder(Call c) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        JsonObject order;
        synchronized (c.store) {
            order = c.store.byId("out_orders", c.arg("orderid"));
            if (order == null || !Store.sameText(Store.text(order.get("user_id")), c.userId())) {
                return Reply.fail("订单不存在");
            }
            if ((int) num(order.get("order_status")) != 1) {
                return Reply.fail("订单已支付或已取消");
            }
            order = order.deepCopy();
        }
        String way = c.arg("pay_way", "");
        if (!"alipay".equals(way) && !"weixin".equals(way)) {
            return Reply.fail("支付未完成，订单未支付");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("pay_way", way);
        msg.add("order_no", order.get("order_no"));
        msg.addProperty("total_fee", num(order.get("total_fee")));
        msg.addProperty("actual_fee", num(order.get("actual_fee")));
        msg.addProperty("order_money", num(order.get("actual_fee")));
        msg.addProperty("shipping_fee", num(order.get("shipping_fee")));
        msg.add("add_time", order.get("add_time"));
        msg.addProperty("order_status", 1);
        msg.addProperty("order_url", "${server}notify/outorder");
        msg.addProperty("al_account", "pay@example.com");
        msg.addProperty("al_partner_id", "2088000000000000");
        Ops.payFields(msg, Store.text(order.get("order_no")), "外卖订单", num(order.get("actual_fee")));
        return Reply.ok(msg);
    }

    static String fmt(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    static final String[] ADDRESS_FIELDS = {"contact", "mobile", "address", "detailaddr", "latitude", "longitude",
            "sex", "address_type", "default_flag", "changemobile"};

    static Reply saveAddress(Call c, String addressId) {
        String uid = c.userId();
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        if (c.arg("mobile") == null || c.arg("latitude") == null || c.arg("longitude") == null) {
            return Reply.fail("请填写完整的地址信息");
        }
        JsonObject r;
        synchronized (c.store) {
            if (addressId == null) {
                r = new JsonObject();
                r.addProperty("userid", uid);
                r = c.store.insert("out_addresses", r);
                r.add("address_id", r.get("id"));
            } else {
                r = c.store.byId("out_addresses", addressId);
                if (r == null || !Store.sameText(Store.text(r.get("userid")), uid)) {
                    return Reply.fail("地址不存在");
                }
            }
            for (String f : ADDRESS_FIELDS) {
                if (c.arg(f) != null) {
                    r.add(f, c.args.get(f));
                }
            }
            if ("1".equals(c.arg("default_flag"))) {
                for (JsonElement e : c.store.collection("out_addresses")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o != r && Store.sameText(Store.text(o.get("userid")), uid)) {
                        o.addProperty("default_flag", 0);
                    }
                }
            }
        }
        if (addressId == null) {
            JsonObject msg = new JsonObject();
            msg.add("address_id", r.get("id"));
            return Reply.ok(msg);
        }
        return Reply.ok("修改成功");
    }

    static Reply deleteAddresses(Call c, JsonObject spec) {
        String uid = c.userId();
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        JsonElement ids = c.args.get("address_id");
        List<String> wanted = new ArrayList<String>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                wanted.add(Store.text(e));
            }
        } else if (ids != null) {
            for (String s : Store.text(ids).replaceAll("[\\[\\]\"]", "").split(",")) {
                wanted.add(s.trim());
            }
        }
        int n = 0;
        synchronized (c.store) {
            for (java.util.Iterator<JsonElement> it = c.store.collection("out_addresses").iterator(); it.hasNext(); ) {
                JsonObject o = it.next().getAsJsonObject();
                if (wanted.contains(Store.text(o.get("id"))) && Store.sameText(Store.text(o.get("userid")), uid)) {
                    it.remove();
                    n++;
                }
            }
        }
        return n == 0 ? Reply.fail("地址不存在") : Reply.ok("删除成功");
    }
}
