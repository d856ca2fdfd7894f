/*
 * Part of the server stand-in (see StubServer). The coupon-centre operations that a data spec can't say
 * (data/helper/CouponRequestHelper): the centre lists the claimable coupons of collection "coupons" with the
 * caller's claim state, and a claim (couponrequest) gives the caller one coupon while any are left, once per user.
 * Claimed coupons are the records of "user_coupons" (userid, coupon_id, plus the coupon's fields; status 0 unused,
 * 1 used, 2 expired). Also the shop's coupons (outshopgetcoupon), the checkout's lists (couponlist, coupons,
 * couponscope), the coupon map (couponshopindex, couponshopgetlist), coupon packages, the super-VIP plans and pay
 * (unpaid) and the exchange coupons ("exchange_coupons" of data/takeaway.json): see each handler.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

public final class CouponOps {

    private CouponOps() {
    }

    public static void register(Ops ops) {
        ops.register("couponcenter", CouponOps::center);
        ops.register("couponrequest", CouponOps::claim);
        ops.register("outshopgetcoupon", CouponOps::claimMany);
        ops.register("couponlist", CouponOps::usable);
        ops.register("coupons", CouponOps::mine);
        ops.register("couponscope", CouponOps::scope);
        ops.register("couponshopindex", CouponOps::nearby);
        ops.register("couponshopgetlist", CouponOps::shopCoupons);
        ops.register("platformpackages", (c, spec) -> packages(c, false));
        ops.register("shoppackages", (c, spec) -> packages(c, true));
        ops.register("couponsuperpay", CouponOps::superPay);
        ops.register("couponsuperlist", CouponOps::superPlans);
        ops.register("exchangecouponlist", CouponOps::exchangeList);
        ops.register("exchangecouponconfirm", CouponOps::exchangeConfirm);
        ops.register("exchangecouponback", CouponOps::giveBack);
    }

    static java.util.Map<String, String> m(String... kv) {
        return Store.match(kv);
    }

    /** outshopgetcoupon: the caller claims each coupon named in couponids (comma list) of the shop; answers the
     * claimed ones {sum_money, coupon: [{coupon_name, money, full, to_time}]}; none claimable fails. */
    static Reply claimMany(Call c, JsonObject spec) {
        Store s = c.store;
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        JsonArray got = new JsonArray();
        double sum = 0;
        synchronized (s) {
            for (String id : TakeawayOps.ints(c.args.get("couponids"))) {
                JsonObject coupon = s.byId("coupons", id);
                if (coupon == null || held(s, c.userId(), id) || TakeawayOps.num(coupon.get("num")) <= 0
                        || (c.arg("shopid") != null && !"0".equals(c.arg("shopid")) && !Store.sameText(c.arg("shopid"), Store.text(coupon.get("shopid"))))) {
                    continue;
                }
                give(s, c.userId(), id, coupon);
                JsonObject g = new JsonObject();
                g.add("coupon_name", coupon.get("coupon_name"));
                g.addProperty("money", TakeawayOps.num(coupon.get("money")));
                g.addProperty("full", TakeawayOps.num(coupon.get("required_money")));
                g.add("to_time", coupon.get("to_time"));
                got.add(g);
                sum += TakeawayOps.num(coupon.get("money"));
            }
        }
        if (got.size() == 0) {
            return Reply.fail("优惠券已领取或已领完");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("sum_money", sum);
        msg.add("coupon", got);
        return Reply.ok(msg);
    }

    /** The caller's unused coupons (status 0) that an order of shopid / type_id can use (the shop's own or
     * all_flag 1 ones), one page of 10 (page 0 first). */
    static JsonArray usableList(Call c) {
        return usableList(c, c.arg("shopid"), c.arg("type_id"));
    }

    /** The same for the order kind type (type_id: 4 an errand), the shop null for any. */
    static JsonArray usableList(Call c, String shop, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject r : c.store.find("user_coupons", m("userid", c.userId(), "status", "0"))) {
            boolean ok = shop == null || "0".equals(shop) || TakeawayOps.num(r.get("all_flag")) == 1
                    || Store.sameText(shop, Store.text(r.get("shopid")));
            ok &= type == null || "0".equals(type) || !r.has("type_id") || Store.sameText(type, Store.text(r.get("type_id")));
            if (ok) {
                out.add(r.deepCopy());
            }
        }
        return out;
    }

    /** couponlist: ctype 0 asks the coupons still to claim ({clist}); any other the caller's usable coupons. */
    static Reply usable(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            if ("0".equals(c.arg("ctype", "0")) && !c.args.has("shopid") && !c.args.has("cutype")) { // getNoCouponList
                JsonArray free = new JsonArray();
                for (JsonElement e : c.store.collection("coupons")) {
                    JsonObject r = e.getAsJsonObject();
                    if (!held(c.store, c.userId(), Store.text(r.get("id"))) && TakeawayOps.num(r.get("num")) > 0) {
                        free.add(r.deepCopy());
                    }
                }
                JsonObject msg = new JsonObject();
                msg.add("clist", free);
                msg.addProperty("share_title", c.store.setting("coupon_share_title", "领券中心"));
                return Reply.ok(msg);
            }
            JsonArray all = usableList(c);
            JsonArray page = new JsonArray();
            int from = Math.max(0, c.argInt("page", 0)) * 10;
            for (int i = from; i < all.size() && i < from + 10; i++) {
                page.add(all.get(i));
            }
            return Reply.ok(page);
        }
    }

    /** coupons: the caller's coupons of tab ctype (3 unused, 1 used, 2 expired; else unused) with the counts
     * cnt0 (unused) and cnt3 (expired), as CouponsBean. */
    static Reply mine(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        String ctype = c.arg("ctype", "3");
        String status = "1".equals(ctype) ? "1" : "2".equals(ctype) ? "2" : "0";
        JsonArray list = new JsonArray();
        synchronized (c.store) {
            for (JsonObject r : c.store.find("user_coupons", m("userid", c.userId(), "status", status))) {
                list.add(r.deepCopy());
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("cnt0", String.valueOf(c.store.find("user_coupons", m("userid", c.userId(), "status", "0")).size()));
            msg.addProperty("cnt3", String.valueOf(c.store.find("user_coupons", m("userid", c.userId(), "status", "2")).size()));
            msg.add("list", list);
            return Reply.ok(msg);
        }
    }

    /** couponscope: the shops where coupon couponId can be used (all takeaway shops for an all_flag one). */
    static Reply scope(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject coupon = c.store.byId("coupons", c.arg("couponId"));
            if (coupon == null) {
                coupon = c.store.first("user_coupons", m("id", c.arg("couponId"), "userid", c.userId()));
            }
            if (coupon == null) {
                return Reply.fail("优惠券不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : c.store.collection("out_shops")) {
                JsonObject shop = e.getAsJsonObject();
                if (TakeawayOps.num(coupon.get("all_flag")) == 1 || Store.sameText(Store.text(shop.get("id")), Store.text(coupon.get("shopid")))) {
                    JsonObject s = new JsonObject();
                    s.add("id", shop.get("id"));
                    s.add("name", shop.get("name"));
                    s.add("pic", shop.get("picture"));
                    s.addProperty("prod_count", c.store.find("out_prods", m("shopid", Store.text(shop.get("id")))).size());
                    s.addProperty("status", (int) TakeawayOps.num(shop.get("isClose")) == 0 ? 1 : 0);
                    out.add(s);
                }
            }
            JsonObject msg = new JsonObject();
            msg.add("cm_shops", new JsonArray());
            msg.add("out_shops", out);
            msg.addProperty("special_shop", 0);
            return Reply.ok(msg);
        }
    }

    /** couponshopindex: the takeaway shops with coupons to claim whose name holds keyword, nearest first
     * ({list, hot}: hot = the ones with the most coupons). */
    static Reply nearby(Call c, JsonObject spec) {
        String keyword = c.arg("keyword", "").toLowerCase();
        double lat = c.argDouble("latitude", 0);
        double lng = c.argDouble("longitude", 0);
        java.util.List<JsonObject> shops = new java.util.ArrayList<JsonObject>();
        synchronized (c.store) {
            for (JsonElement e : c.store.collection("out_shops")) {
                JsonObject shop = e.getAsJsonObject();
                int n = c.store.find("coupons", m("shopid", Store.text(shop.get("id")), "num>=", "1")).size();
                if (n == 0 || !Store.text(shop.get("name")).toLowerCase().contains(keyword)) {
                    continue;
                }
                JsonObject s = new JsonObject();
                s.add("id", shop.get("id"));
                s.add("shopname", shop.get("name"));
                s.add("logo", shop.get("picture"));
                s.addProperty("latitude", TakeawayOps.num(shop.get("latitude")));
                s.addProperty("longitude", TakeawayOps.num(shop.get("longitude")));
                s.addProperty("prod_count", c.store.find("out_prods", m("shopid", Store.text(shop.get("id")))).size());
                s.addProperty("coupon_num", String.valueOf(n));
                shops.add(s);
            }
        }
        if (lat != 0 || lng != 0) {
            shops.sort(java.util.Comparator.comparingDouble((JsonObject s) -> ChatOps.metres(lat, lng,
                    s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble())));
        }
        JsonArray list = new JsonArray();
        shops.forEach(list::add);
        java.util.List<JsonObject> hot = new java.util.ArrayList<JsonObject>(shops);
        hot.sort(java.util.Comparator.comparingDouble((JsonObject s) -> -TakeawayOps.num(s.get("coupon_num"))));
        JsonArray hots = new JsonArray();
        hot.stream().limit(3).forEach(hots::add);
        JsonObject msg = new JsonObject();
        msg.add("list", list);
        msg.add("hot", hots);
        msg.addProperty("share_title", c.store.setting("coupon_share_title", "领券中心"));
        return Reply.ok(msg);
    }

    /** platformpackages / shoppackages: the coupon packages on sale (shop ones carry a shopid), one page of 10. */
    static Reply packages(Call c, boolean shop) {
        JsonArray out = new JsonArray();
        synchronized (c.store) {
            java.util.List<JsonObject> hit = new java.util.ArrayList<JsonObject>();
            for (JsonElement e : c.store.collection("coupon_packages")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("coupons") && shop == (TakeawayOps.num(p.get("shopid")) > 0)) { // (not the home pop-up ones)
                    hit.add(p);
                }
            }
            int from = Math.max(0, c.argInt("page", 1) - 1) * 10;
            for (int i = from; i < hit.size() && i < from + 10; i++) {
                JsonObject p = hit.get(i);
                JsonObject r = new JsonObject();
                r.add("id", p.get("id"));
                r.add("coupon_name", p.get("name"));
                r.addProperty("coupon_num", Store.text(p.get("coupon_num")));
                r.add("description", p.get("description"));
                JsonArray coupons = p.has("coupons") ? p.getAsJsonArray("coupons") : new JsonArray();
                r.add("from_time", coupons.size() > 0 ? coupons.get(0).getAsJsonObject().get("from_time") : null);
                r.add("to_time", coupons.size() > 0 ? coupons.get(0).getAsJsonObject().get("to_time") : null);
                r.add("image", p.get("image"));
                r.add("type", p.get("type"));
                r.addProperty("status", TakeawayOps.num(p.get("actual_num")) < TakeawayOps.num(p.get("group_num")) ? 1 : 0);
                r.add("price", p.get("money"));
                r.add("old_price", p.get("smoney"));
                if (shop) {
                    r.add("shopid", p.get("shopid"));
                    r.add("shopname", p.get("shopname"));
                    r.add("money", p.get("money"));
                    r.add("num", p.get("num"));
                    r.add("coupons", coupons);
                }
                out.add(r);
            }
        }
        return Reply.ok(out);
    }

    /** couponsuperlist: the super-VIP plans (with the coupons each period gives, couponsuper), each with the caller's
     * state: super_flag 0 while an order of it is waiting to be paid (made in the last 15 minutes), and the friend
     * assist: help_id/help_url of the caller's share ("super_helps"), help_do = friends who helped
     * ("super_helpers"), help_status 1 once help_do reaches the plan's help_num, 2 once the share was used. */
    static Reply superPlans(Call c, JsonObject spec) {
        JsonArray out = new JsonArray();
        String uid = c.userId();
        long now = System.currentTimeMillis() / 1000;
        synchronized (c.store) {
            for (JsonElement e : c.store.collection("super_plans")) {
                JsonObject plan = e.getAsJsonObject().deepCopy();
                String pid = Store.text(plan.get("id"));
                boolean pending = false;
                for (JsonObject o : c.store.find("super_orders", m("userid", uid, "pid", pid, "order_status", "0"))) {
                    pending |= now - (long) TakeawayOps.num(o.get("time")) < 900;
                }
                plan.addProperty("super_flag", uid != null && pending ? 0 : 1);
                JsonObject help = uid == null ? null : c.store.first("super_helps", m("userid", uid, "pid", pid));
                int done = uid == null ? 0 : c.store.find("super_helpers", m("userid", uid, "pid", pid)).size();
                plan.addProperty("help_id", help == null ? 0 : (int) TakeawayOps.num(help.get("id")));
                plan.addProperty("help_url", help == null ? "" : "${server}h5/superhelp?id=" + Store.text(help.get("id")));
                plan.addProperty("help_do", done);
                plan.addProperty("help_status", help != null && "1".equals(Store.text(help.get("used"))) ? 2
                        : help != null && done >= TakeawayOps.num(plan.get("help_num")) ? 1 : 0);
                out.add(plan);
            }
        }
        return Reply.ok(out);
    }

    /** couponsuperpay: a super-VIP order of plan pid at its price (first_price the first time), stored unpaid;
     * Alipay/WeChat get its pay details, any other way fails: nothing here completes a payment. */
    static Reply superPay(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        JsonObject order = new JsonObject();
        synchronized (c.store) {
            JsonObject plan = c.store.byId("super_plans", c.arg("pid"));
            if (plan == null) {
                return Reply.fail("会员方案不存在");
            }
            boolean first = c.store.find("super_members", m("userid", c.userId())).isEmpty();
            int kind = c.argInt("first_flag", 0); // 1 first period, 2 the friend-assist price, 0 renewal
            String fee = Store.text(plan.get(kind == 2 ? "help_price" : first && kind == 1 ? "first_price" : "price"));
            order.addProperty("userid", c.userId());
            order.add("pid", plan.get("id"));
            order.addProperty("order_fee", fee);
            order.addProperty("order_status", "0");
            order.addProperty("pay_way", c.arg("pay_way", ""));
            order.addProperty("time", System.currentTimeMillis() / 1000);
            order = c.store.insert("super_orders", order);
            order.addProperty("order_id", Store.text(order.get("id")));
            order.addProperty("order_no", "SV" + Store.text(order.get("id")) + (System.currentTimeMillis() / 1000));
            order.add("order_name", plan.get("name"));
            order = order.deepCopy();
        }
        String way = c.arg("pay_way", "");
        if (!"alipay".equals(way) && !"weixin".equals(way)) {
            return Reply.fail("支付未完成，订单未支付");
        }
        order.addProperty("wx_applets", "");
        order.addProperty("al_orderinfo", "partner=\"2088000000000000\"&out_trade_no=\"" + Store.text(order.get("order_no"))
                + "\"&subject=\"超级会员\"&total_fee=\"" + Store.text(order.get("order_fee")) + "\"");
        return Reply.ok(order);
    }

    /** exchangecouponlist: for the caller's exchange coupon rule_id, a super-VIP member gets its unused super
     * coupons that it can raise to the rule's money (result_type "1"); anybody else the offer to join (result_type "0"). */
    static Reply exchangeList(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject rule = c.store.first("exchange_coupons", m("id", c.arg("rule_id"), "userid", c.userId(), "status", "0"));
            if (rule == null) {
                return Reply.fail("兑换券不存在或已使用");
            }
            String money = TakeawayOps.fmt(TakeawayOps.num(rule.get("money")));
            JsonObject msg = new JsonObject();
            JsonObject member = c.store.first("super_members", m("userid", c.userId()));
            if (member != null) {
                JsonArray list = new JsonArray();
                for (JsonObject sc : c.store.find("super_coupons", m("userid", c.userId(), "status", "0"))) {
                    JsonObject r = new JsonObject();
                    r.add("id", sc.get("id"));
                    r.add("super_id", member.get("pid"));
                    r.addProperty("exchange_money", money);
                    r.add("money", sc.get("money"));
                    r.add("from_time", sc.get("from_time"));
                    r.add("to_time", sc.get("to_time"));
                    list.add(r);
                }
                msg.addProperty("result_type", "1");
                msg.addProperty("exchange_type", 1);
                msg.addProperty("exchange_money", money);
                msg.add("super_coupon", list);
                return Reply.ok(msg);
            }
            JsonObject plan = c.store.collection("super_plans").size() == 0 ? new JsonObject()
                    : c.store.collection("super_plans").get(0).getAsJsonObject();
            JsonObject vip = new JsonObject();
            vip.add("id", plan.get("id"));
            vip.addProperty("price", TakeawayOps.num(plan.get("price")));
            vip.addProperty("first_price", TakeawayOps.num(plan.get("first_price")));
            vip.addProperty("old_price", TakeawayOps.num(plan.get("old_price")));
            vip.addProperty("limit_month", Store.text(plan.get("month")));
            msg.addProperty("result_type", "0");
            msg.add("id", plan.get("id"));
            msg.addProperty("money", Store.text(plan.get("price")));
            msg.addProperty("scount", "0");
            msg.addProperty("rule", "开通超级会员后可用兑换券膨胀会员券");
            msg.addProperty("exchange_type", 1);
            msg.addProperty("exchange_money", TakeawayOps.num(rule.get("money")));
            msg.addProperty("discount_money", TakeawayOps.num(plan.get("price")) > 0 ? 5.0 : 0);
            msg.add("super_coupon", vip);
            return Reply.ok(msg);
        }
    }

    /** exchangecouponconfirm: the caller's exchange coupon rule_id raises super coupon coupon_id to its money
     * and is used up. */
    static Reply exchangeConfirm(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject rule = c.store.first("exchange_coupons", m("id", c.arg("rule_id"), "userid", c.userId(), "status", "0"));
            JsonObject sc = c.store.first("super_coupons", m("id", c.arg("coupon_id"), "userid", c.userId(), "status", "0"));
            if (rule == null || sc == null) {
                return Reply.fail("兑换券或会员券不可用");
            }
            sc.addProperty("money", TakeawayOps.fmt(Math.max(TakeawayOps.num(sc.get("money")), TakeawayOps.num(rule.get("money")))));
            rule.addProperty("status", 1);
            rule.add("coupon_id", sc.get("id"));
        }
        return Reply.ok("兑换成功");
    }

    /** exchangecouponback: gives an unused coupon of the caller back to the shop's pool (it leaves my coupons). */
    static Reply giveBack(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject mine = c.store.first("user_coupons", m("id", c.arg("coupon_id"), "userid", c.userId(), "status", "0"));
            if (mine == null) {
                return Reply.fail("优惠券不存在或已使用");
            }
            JsonObject coupon = c.store.byId("coupons", Store.text(mine.get("coupon_id")));
            if (coupon != null) {
                coupon.addProperty("num", (int) TakeawayOps.num(coupon.get("num")) + 1);
            }
            c.store.delete("user_coupons", m("id", c.arg("coupon_id"), "userid", c.userId()));
        }
        return Reply.ok("退回成功");
    }

    /** {clist, slist, plist}: every coupon still offered, status 1 where the caller holds it already. */
    static Reply center(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.collection("coupons")) {
                JsonObject coupon = e.getAsJsonObject().deepCopy();
                coupon.addProperty("status", uid != null && held(s, uid, Store.text(coupon.get("id"))) ? 1 : 0);
                list.add(coupon);
            }
            JsonObject msg = new JsonObject();
            msg.add("clist", list);
            msg.add("slist", new JsonArray());
            msg.add("plist", new JsonArray());
            msg.addProperty("share_title", s.setting("coupon_share_title", "领券中心"));
            return Reply.ok(msg);
        }
    }

    /** couponshopgetlist: the coupons of shop shopid still offered or held by the caller ({cnum, clist}), is_get 1
     * where the caller holds it. */
    static Reply shopCoupons(Call c, JsonObject spec) {
        JsonArray list = new JsonArray();
        synchronized (c.store) {
            for (JsonObject r : c.store.find("coupons", m("shopid", c.arg("shopid", "")))) {
                boolean got = c.userId() != null && held(c.store, c.userId(), Store.text(r.get("id")));
                if (got || TakeawayOps.num(r.get("num")) > 0) {
                    JsonObject row = r.deepCopy();
                    row.addProperty("is_get", got ? 1 : 0);
                    list.add(row);
                }
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("cnum", String.valueOf(list.size()));
        msg.add("clist", list);
        return Reply.ok(msg);
    }

    /** Gives the caller each coupon named by couponid (one id, or a comma list from a shop's claim-all): one per
     * user, while num is above 0; fails with the first refusal when none was given. */
    static Reply claim(Call c, JsonObject spec) {
        Store s = c.store;
        synchronized (s) {
            String uid = c.userId();
            if (c.user() == null) {
                return Reply.fail("请先登录");
            }
            String refusal = null;
            for (String id : c.arg("couponid", "").split(",")) {
                JsonObject coupon = s.byId("coupons", id.trim());
                String no = coupon == null ? "优惠券不存在" : held(s, uid, id.trim()) ? "您已经领取过该优惠券"
                        : TakeawayOps.num(coupon.get("num")) <= 0 ? "优惠券已被领完" : null;
                if (no != null) {
                    refusal = refusal == null ? no : refusal;
                    continue;
                }
                give(s, uid, id.trim(), coupon);
                refusal = "";
            }
            return "".equals(refusal) ? Reply.ok("领取成功") : Reply.fail(refusal);
        }
    }

    /** Takes one of the coupon's stock and stores it as the user's (status 0, unused). */
    private static void give(Store s, String uid, String couponId, JsonObject coupon) {
        coupon.addProperty("num", (int) TakeawayOps.num(coupon.get("num")) - 1);
        JsonObject mine = coupon.deepCopy();
        mine.addProperty("id", "");
        mine.addProperty("coupon_id", couponId);
        mine.addProperty("userid", uid);
        mine.addProperty("status", 0);
        mine.addProperty("get_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        s.insert("user_coupons", mine);
    }

    private static boolean held(Store s, String uid, String couponId) {
        java.util.Map<String, String> m = new java.util.HashMap<String, String>();
        m.put("userid", uid);
        m.put("coupon_id", couponId);
        return !s.find("user_coupons", m).isEmpty();
    }
}
